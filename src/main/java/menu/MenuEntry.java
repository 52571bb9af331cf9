package menu;

// A navigation menu entry.
public class MenuEntry {
}
