/*
 * Holds one union's numeric id and name. The empty constructor with the getters and setters lets
 * it be filled property by property, and the two-argument constructor sets both at once.
 */
package com.torvavel.dailysofttech;

public class Union {

    private String union_name;
    private int union_id;

    public Union() {}

    public int getUnion_id() {
        return union_id;
    }
    public String getUnion_name() {
        return union_name;
    }

    public void setUnion_id(int union_id) {
        this.union_id = union_id;
    }
    public void setUnion_name(String union_name) {
        this.union_name = union_name;
    }

    public Union(int union_id
            , String union_name) {
        this.union_id = union_id;
        this.union_name = union_name;
    }
}
