/*
 * Holds one hadith row as loaded by DatabaseHelper: its number, title, Arabic text and content in
 * the current script. The Arabic text is stored with custom <@n> markers. getArabicContent turns
 * these markers into HTML elements for display, and getClearArabicContent returns the raw string.
 * getShareValue builds plain text for sharing by stripping a fixed set of tags and entities from
 * the title and content.
 */
package uz.cieuz.arbaun_navaviy.database;

public class HadithModel {
    private long id;
    private String title;
    private String arabicContent;
    private String content;

    public HadithModel() {
    }

    public HadithModel(long id, String title, String arabicContent, String content) {
        this.id = id;
        this.title = title;
        this.arabicContent = arabicContent;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArabicContent() {
        // Each marker is replaced on its own, so "<@3>x</@3>" becomes
        // "<arabtype_content>x</arabtype_content>". An object built with the empty constructor and
        // no setArabicContent call throws a NullPointerException here, because arabicContent is
        // null.
        return arabicContent.replace("<@1>", "<p style=\"text-align: center;\"><arabtype_title>")
                .replace("</@1>", "</arabtype_title></p>")
                .replace("<@2>", "<p style=\"text-align: center;\"><arabtype_title_2>")
                .replace("</@2>", "</arabtype_title_2></p>")
                .replace("<@3>", "<arabtype_content>")
                .replace("</@3>", "</arabtype_content>");
    }

    public void setArabicContent(String arabicContent) {
        this.arabicContent = arabicContent;
    }

    public String getClearArabicContent() {
        return arabicContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareValue(){
        return removeTags();
    }

    private String removeTags(){
        // Title and content are joined with one newline; a null field shows up as the text "null"
        // rather than failing.
        String shareText = title + "\n" + content;
        // replaceAll treats its patterns as regular expressions; none of these contain special
        // characters, so they match literally. &nbsp; becomes a newline, not a space.
        return shareText.replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("&lsquo;", "\u2018")
                .replaceAll("&rsquo;", "\u2019")
                .replaceAll("&ldquo;", "\u201c")
                .replaceAll("&rdquo;", "\u201d")
                .replaceAll("&laquo;", "\u00ab")
                .replaceAll("&raquo;", "\u00bb")
                .replaceAll("&nbsp;", "\n")
                .replaceAll("</strong>","")
                .replaceAll("<strong>","")
                .replaceAll("</hr>", "")
                .replaceAll("<hr>", "");
    }



}
