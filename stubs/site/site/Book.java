// Test stand-in for the outside sites (not the app's code).
package site;

/** One catalogue row; md5 is derived from the id (see Catalogue). */
public record Book(String id, String md5, String title, String author, String language, int year, int pages,
                   String ftype, String category, String date, int hits) {
}
