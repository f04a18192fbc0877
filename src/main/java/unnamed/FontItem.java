package unnamed;

/**
 * A font shown by FontAdapter: its name and its file under assets/font.
 */
public final class FontItem {
    public final String name;
    public final String fileName;

    public FontItem(final String name, final String fileName) {
        super();
        this.name = name;
        this.fileName = fileName;
    }
}
