// Stand-in for the maker's eddydata.modelo.tabela.EddyTableModel (not served by any registry): a table model of rows of
// cells (each with its own editable flag, each row with its own colours) over columns with a title, alignment and type.
package eddydata.modelo.tabela;

import java.awt.Color;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

public class EddyTableModel extends AbstractTableModel {

    public interface ExternalFilter {

        Object filter(EddyTableModel eddyModel, Object val, int row, int col);
    }

    public static class Column {

        private String column;
        private int align = SwingConstants.LEFT;
        private int dataType = Types.VARCHAR;

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public int getAlign() {
            return align;
        }

        public void setAlign(int align) {
            this.align = align;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }
    }

    public static class Cell {

        private Object data;
        private boolean editable;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }
    }

    public static class Row {

        private final List<Cell> cells = new ArrayList<>();
        private Color rowForeground;
        private Color rowBackground;

        public Row(int cellCount) {
            for (int i = 0; i < cellCount; i++) {
                cells.add(new Cell());
            }
        }

        public Cell getCell(int i) {
            while (cells.size() <= i) {
                cells.add(new Cell());
            }
            return cells.get(i);
        }

        public int getCellCount() {
            return cells.size();
        }

        public void setCellData(int i, Object data) {
            getCell(i).setData(data);
        }

        public void setRowEditable(boolean editable) {
            for (Cell c : cells) {
                c.setEditable(editable);
            }
        }

        public Color getRowForeground() {
            return rowForeground;
        }

        public void setRowForeground(Color rowForeground) {
            this.rowForeground = rowForeground;
        }

        public Color getRowBackground() {
            return rowBackground;
        }

        public void setRowBackground(Color rowBackground) {
            this.rowBackground = rowBackground;
        }
    }

    private final List<Column> columns = new Vector<>();
    private final List<Row> rows = new Vector<>();

    public void addColumn(Column c) {
        columns.add(c);
        fireTableStructureChanged();
    }

    public Column getColumn(int i) {
        return columns.get(i);
    }

    public Row addRow() {
        return addRow(true);
    }

    public Row addRow(boolean notificar) {
        Row r = new Row(columns.size());
        rows.add(r);
        if (notificar) {
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }
        return r;
    }

    public Row addRow(int indice) {
        Row r = new Row(columns.size());
        rows.add(indice, r);
        fireTableRowsInserted(indice, indice);
        return r;
    }

    public Row getRow(int i) {
        return rows.get(i);
    }

    public int getRowIndex(Row r) {
        return rows.indexOf(r);
    }

    public void removeRow(int i) {
        rows.remove(i);
        fireTableRowsDeleted(i, i);
    }

    public void clearRows() {
        clearRows(true);
    }

    public void clearRows(boolean notificar) {
        rows.clear();
        if (notificar) {
            fireTableDataChanged();
        }
    }

    public Cell getCellAt(int row, int col) {
        return rows.get(row).getCell(col);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int col) {
        return columns.get(col).getColumn();
    }

    @Override
    public Object getValueAt(int row, int col) {
        return getCellAt(row, col).getData();
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return getCellAt(row, col).isEditable();
    }

    @Override
    public void setValueAt(Object valor, int row, int col) {
        getCellAt(row, col).setData(valor);
        fireTableCellUpdated(row, col);
    }
}
