/*
 * Holds one news item's name, description and link, set once by the constructor and read only
 * through getters.
 */
package com.sellenia.cricvid.Adapters;

//one news item as the news API lists it
public class news {
    private String name;
    private String description;
    private String url;

    public news(int id, String name, String description, String url) {
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
