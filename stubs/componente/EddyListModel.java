// Stand-in for the maker's componente.EddyListModel (not served by any registry): the list model the pick lists are filled with.
package componente;

import javax.swing.DefaultListModel;

public class EddyListModel extends DefaultListModel<Object> {
}
