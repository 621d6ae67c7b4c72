// Stand-in for the maker's componente.EddyDataSource (not served by any registry): holds Query, a SELECT's rows read into memory.
package componente;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EddyDataSource {

    public static class Query {

        private final List<String> colunas = new ArrayList<>();
        private final List<Object[]> linhas = new ArrayList<>();
        private int posicao = -1;

        Query(ResultSet rs) throws SQLException {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                colunas.add(md.getColumnLabel(i).toUpperCase());
            }
            while (rs.next()) {
                Object[] linha = new Object[colunas.size()];
                for (int i = 0; i < linha.length; i++) {
                    linha[i] = ler(rs, i + 1);
                }
                linhas.add(linha);
            }
            rs.close();
        }

        static Object ler(ResultSet rs, int coluna) throws SQLException {
            switch (rs.getMetaData().getColumnType(coluna)) {
                case Types.BLOB: case Types.LONGVARBINARY: case Types.VARBINARY: case Types.BINARY:
                    return rs.getBytes(coluna);
                case Types.CLOB: case Types.LONGVARCHAR:
                    return rs.getString(coluna);
                default:
                    return rs.getObject(coluna);
            }
        }

        public boolean next() {
            return ++posicao < linhas.size();
        }

        public int getRowCount() {
            return linhas.size();
        }

        private Object getObject(int coluna) {
            return linhas.get(posicao)[coluna - 1];
        }

        public Object getObject(String coluna) {
            int i = colunas.indexOf(coluna.toUpperCase());
            if (i < 0) {
                throw new IllegalArgumentException("Coluna inexistente: " + coluna);
            }
            return getObject(i + 1);
        }

        public String getString(int coluna) {
            Object o = getObject(coluna);
            return o == null ? null : o.toString();
        }

        public String getString(String coluna) {
            Object o = getObject(coluna);
            return o == null ? null : o.toString();
        }

        public int getInt(int coluna) {
            Object o = getObject(coluna);
            return o == null ? 0 : ((Number) o).intValue();
        }

        public int getInt(String coluna) {
            Object o = getObject(coluna);
            return o == null ? 0 : ((Number) o).intValue();
        }

        public double getDouble(int coluna) {
            Object o = getObject(coluna);
            return o == null ? 0 : ((Number) o).doubleValue();
        }

        public double getDouble(String coluna) {
            Object o = getObject(coluna);
            return o == null ? 0 : ((Number) o).doubleValue();
        }

        public Date getDate(int coluna) {
            return (Date) getObject(coluna);
        }

        public Date getDate(String coluna) {
            return (Date) getObject(coluna);
        }

        public byte[] getBytes(int coluna) {
            return (byte[]) getObject(coluna);
        }
    }
}
