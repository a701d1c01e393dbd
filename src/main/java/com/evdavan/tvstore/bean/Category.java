package com.evdavan.tvstore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A game category, shown as a tab. Negative ids are the app's own tabs.
 */
public class Category implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public Category() {
    }

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
