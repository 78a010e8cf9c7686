package com.aldavik.bookpptdownloadpro.models;

/**
 * A language the app offers: its shown name, its code and whether it is the picked row.
 */
public class LanguageModel {
    private final String name;
    private final String symbol;
    /**
     * Starts false; the caller makes sure only one row is set true.
     */
    private boolean is_click;

    public LanguageModel(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isIs_click() {
        return is_click;
    }

    public void setIs_click(boolean is_click) {
        this.is_click = is_click;
    }
}
