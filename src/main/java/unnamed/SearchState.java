/*
 * Mutable search screen state: flags, text and criteria, with position starting at -1.
 */
package unnamed;

public final class SearchState {

	public boolean active;
	public boolean loading;
	public String text;
	public boolean expanded;
	public boolean dirty;
	public final SearchCriteria criteria = new SearchCriteria();
	public int position = -1;
}
