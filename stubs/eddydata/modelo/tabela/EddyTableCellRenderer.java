// Stand-in for the maker's eddydata.modelo.tabela.EddyTableCellRenderer (not served by any registry): draws a cell of an
// EddyTableModel with its column's alignment and its row's colours.
package eddydata.modelo.tabela;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EddyTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionada, boolean foco, int linha, int coluna) {
        super.getTableCellRendererComponent(tabela, valor, selecionada, foco, linha, coluna);
        if (tabela.getModel() instanceof EddyTableModel) {
            EddyTableModel modelo = (EddyTableModel) tabela.getModel();
            int l = tabela.convertRowIndexToModel(linha);
            setHorizontalAlignment(modelo.getColumn(tabela.convertColumnIndexToModel(coluna)).getAlign());
            if (!selecionada && l < modelo.getRowCount()) {
                EddyTableModel.Row r = modelo.getRow(l);
                setForeground(r.getRowForeground() != null ? r.getRowForeground() : tabela.getForeground());
                setBackground(r.getRowBackground() != null ? r.getRowBackground() : tabela.getBackground());
            }
        }
        return this;
    }
}
