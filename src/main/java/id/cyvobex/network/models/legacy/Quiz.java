/*
 * Quiz status code and title from JSON; defaults are 0 and empty, with no setters.
 */
package id.cyvobex.network.models.legacy;

public class Quiz {
    private int status = 0;
    private String title = "";

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
