package uz.cieuz.arbaun_navaviy.database;

/**
 * One row of the drawer list: the hadith number and its title in the script that DatabaseHelper
 * selected.
 */
public class ListItem {
    private int id;
    private String title;

    public ListItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
