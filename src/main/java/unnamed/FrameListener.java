package unnamed;

/**
 * Receives the frame row picked in ThemeAdapter; row 0 keeps the current frame.
 */
public interface FrameListener {
    void setFrame(int position);
}
