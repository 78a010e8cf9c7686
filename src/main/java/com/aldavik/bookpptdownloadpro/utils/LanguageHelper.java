package com.aldavik.bookpptdownloadpro.utils;

import com.aldavik.bookpptdownloadpro.models.LanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages the app is offered in, with the codes StaticUtils names.
 */
public class LanguageHelper {
    /**
     * The list order is the order the languages are shown in. A new list is built on each call, so
     * callers may change it.
     */
    public static List<LanguageModel> getLanguages() {
        List<LanguageModel> list = new ArrayList<>();
        list.add(new LanguageModel("English", StaticUtils.en));
        list.add(new LanguageModel("Bahasa Indonesia", StaticUtils.id));
        return list;
    }
}
