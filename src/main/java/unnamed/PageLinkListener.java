/*
 * Callback notified with the PageLink that was selected.
 */
package unnamed;

public interface PageLinkListener {
	void onPageSelected(PageLink page);
}
