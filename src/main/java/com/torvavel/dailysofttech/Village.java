package com.torvavel.dailysofttech;

/**
 * Database model for a village, written as Union is; the empty constructor and setters are needed
 * for snapshot mapping.
 */
public class Village {

    /**
     * These names, underscores included, are the database keys village_name and village_id;
     * renaming either breaks mapping.
     */
    private String village_name;
    private int village_id;

    public Village() {}

    public int getVillage_id() {
        return village_id;
    }
    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }
    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    /**
     * Used when adding a village; takes the id first, then the name.
     */
    public Village(int village_id
            , String village_name) {
        this.village_id = village_id;
        this.village_name = village_name;
    }
}
