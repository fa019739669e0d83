package tiles;

/** A thumbnail of the wallpaper picker; the default one stands for the current wallpaper. */
public class PickerTile {
}
