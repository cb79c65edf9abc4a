/*
 * Takes a flat list of categories and links them into a tree by their paths. The constructor
 * mutates the given Category objects by setting parent and appending to children. Running it twice
 * on the same objects therefore adds every child twice. Afterwards categories holds only the
 * roots, while allCategories keeps the original flat list.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryList implements Serializable {
    private static final long serialVersionUID = 1L;
    public List categories;
    public final List allCategories;

    public CategoryList(List categories) {
        this.categories = categories;
        allCategories = categories;

        if (categories != null) {
            List<Category> topLevelCategories = new ArrayList<>();
            int slashIndex;

            for (Category cat : (List<Category>) categories) {
                // A path with no slash, or with one only at index 0 such as "/news", is treated as
                // top-level.
                slashIndex = cat.path.indexOf('/');

                if (slashIndex <= 0) {
                    topLevelCategories.add(cat);
                    continue;
                }

                // Everything before the last slash is used as the parent path, so "a/b/c" attaches
                // to "a/b".
                final String parentPath = cat.path.substring(0, cat.path.lastIndexOf('/'));
                // A linear search over every category, so building is quadratic in the list size.
                // A category whose parent path matches nothing is dropped from categories but
                // stays in allCategories.
                for (Category parentCandidate : (List<Category>) categories) {
                    if (parentCandidate.path.equals(parentPath)) {
                        cat.parent = parentCandidate;

                        Category[] newChildren;
                        if (parentCandidate.children == null) {
                            newChildren = new Category[]{cat};
                        } else {
                            // The array is copied and grown by one for each child, so children
                            // keep the input list's order.
                            ArrayList<Category> newChildList = new ArrayList<>(Arrays.asList(parentCandidate.children));
                            newChildList.add(cat);

                            newChildren = new Category[newChildList.size()];
                            newChildList.toArray(newChildren);
                        }
                        parentCandidate.children = newChildren;

                        break;
                    }
                }
            }

            // Skipped when the input is null, so categories stays null.
            this.categories = topLevelCategories;
        }
    }

    @Override
    public final String toString() {
        String string = "[\n";
        for (Object element : this.categories) string += element + "\n";
        string += "]\n";
        return string;
    }
}
