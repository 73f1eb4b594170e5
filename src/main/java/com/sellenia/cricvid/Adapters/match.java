/*
 * Holds one match's id, name, link, title, type and live flag as values fixed by the constructor
 * and read only through getters.
 */
package com.sellenia.cricvid.Adapters;

//one match as the match API lists it; live is 1 while it is being played
public class match {
    private int id;
    private String name;
    private String url;
    private String title;
    private String type;
    private int live;

    /**
     * Stores the six arguments in the order given, without checks, so a null passes straight
     * through to its getter.
     */
    public match(int id, String name, String url, String title, String type, int live) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
        this.type = type;
        this.live = live;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getLive() {
        return live;
    }
}
