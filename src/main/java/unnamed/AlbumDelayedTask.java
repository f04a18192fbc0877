package unnamed;

/**
 * Drops a deleted picture from the grid; with none left the empty text shows and delete hides.
 */
public final class AlbumDelayedTask implements Runnable {
    private AlbumAdapter adapter;
    private int position;

    public AlbumDelayedTask(final AlbumAdapter adapter, final String path, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        this.adapter.paths.remove(this.position);
        // Every row is bound again so the later rows' listeners get their new positions.
        this.adapter.notifyDataSetChanged();
        AlbumFragment.updateDeleteVisibility(this.adapter.paths.size());
        if (this.adapter.paths.isEmpty()) {
            AlbumFragment.showNoImage();
        }
    }
}
