/*
 * Shows two tabs under the heading Library: position 0 is the issued books and every other
 * position the returned books.
 */
package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.IssueBook;
import prineren.essms_essms.fragment.ReturnBook;

/**
 * Library tile: the selected child's issued and returned books.
 */
public class LibraryActivity extends TabsActivity {

    public LibraryActivity() {
        super("Library", "Issued", "Returned");
    }

    @Override
    protected Fragment page(int position) {
        return position == 0 ? new IssueBook() : new ReturnBook();
    }
}
