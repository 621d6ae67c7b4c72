// Stand-in for the maker's componente.Acesso (not served by any registry): a Jaybird connection built from acesso.ini.
package componente;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

public class Acesso {

    private final Propriedades propriedades;
    private final Connection conexao;
    private final Connection sessao;
    private String ultimaMensagem;

    public Acesso(Propriedades propriedades) throws SQLException {
        this.propriedades = propriedades;
        conexao = conectar();
        // In auto-commit a result set still being read stays open while other statements run on this connection.
        conexao.setHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT);
        // The callers close, commit or roll back the connection getConexao hands out (PreLiquidacaoCad,
        // LiquidacaoNFServico): the session's connection stays open, and in auto-commit those calls do nothing.
        sessao = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class}, (p, m, a) -> {
            if (m.getName().equals("close") || (m.getName().matches("commit|rollback") && conexao.getAutoCommit())) {
                return null;
            }
            try {
                return m.invoke(conexao, a);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        });
    }

    private Connection conectar() throws SQLException {
        String url = "jdbc:firebirdsql://" + propriedades.getProperty("host", "localhost") + ":"
                + propriedades.getProperty("porta", "3050") + "/" + propriedades.getProperty("banco") + "?encoding=UTF8";
        return DriverManager.getConnection(url, propriedades.getProperty("usuario"), propriedades.getProperty("senha"));
    }

    public Connection getConexao() {
        return sessao;
    }

    public Connection novaTransacao() {
        try {
            Connection c = conectar();
            c.setAutoCommit(false);
            return c;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public Statement createStatement() throws SQLException {
        return conexao.createStatement();
    }

    public ResultSet getQuery(String sql) {
        try {
            return conexao.createStatement().executeQuery(sql);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public EddyDataSource.Query newQuery(String sql) {
        try (Statement s = conexao.createStatement()) {
            return new EddyDataSource.Query(s.executeQuery(sql));
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public Vector<Object[]> getVector(String sql) {
        Vector<Object[]> v = new Vector<>();
        getMatrizPura(sql, v);
        return v;
    }

    public Vector<Object[]> getMatrizPura(String sql) {
        return getVector(sql);
    }

    public void getMatrizPura(String sql, Vector v) {
        try (Statement s = conexao.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] linha = new Object[n];
                for (int i = 0; i < n; i++) {
                    linha[i] = EddyDataSource.Query.ler(rs, i + 1);
                }
                v.add(linha);
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private Object getPrimeiroValor(Connection c, String sql) {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            return rs.next() ? EddyDataSource.Query.ler(rs, 1) : null;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String getPrimeiroValorStr(Connection c, String sql) {
        Object o = getPrimeiroValor(c, sql);
        return o == null ? null : o.toString();
    }

    public int getPrimeiroValorInt(Connection c, String sql) {
        Object o = getPrimeiroValor(c, sql);
        return o == null ? 0 : ((Number) o).intValue();
    }

    public double getPrimeiroValorDbl(Connection c, String sql) {
        Object o = getPrimeiroValor(c, sql);
        return o == null ? 0 : ((Number) o).doubleValue();
    }

    public int nItens(String tabela, String condicao) {
        return getPrimeiroValorInt(conexao, "select count(*) from " + tabela + (condicao == null || condicao.isEmpty() ? "" : " where " + condicao));
    }

    public boolean executarSQL(String sql) {
        try (Statement s = conexao.createStatement()) {
            s.executeUpdate(sql);
            ultimaMensagem = null;
            return true;
        } catch (SQLException ex) {
            ultimaMensagem = ex.getMessage();
            return false;
        }
    }

    public String getUltimaMensagem() {
        return ultimaMensagem;
    }

    public void executarSQLbd(String sql) throws SQLException {
        try (Statement s = conexao.createStatement()) {
            s.execute(sql);
        }
    }

    public void executarSQLDireto(String sql) {
        try {
            executarSQLbd(sql);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public int executarUpdate(Connection c, String sql) throws SQLException {
        try (Statement s = c.createStatement()) {
            return s.executeUpdate(sql);
        }
    }

    public boolean campoExiste(String tabela, String campo) {
        try (PreparedStatement ps = conexao.prepareStatement(
                "select count(*) from RDB$RELATION_FIELDS where RDB$RELATION_NAME = ? and RDB$FIELD_NAME = ?")) {
            ps.setString(1, tabela.toUpperCase());
            ps.setString(2, campo.toUpperCase());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() && rs.getInt(1) > 0;
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public int gerarChave(String tabela, String campo, String condicao) {
        return getPrimeiroValorInt(conexao, "select coalesce(max(" + campo + "), 0) + 1 from " + tabela
                + (condicao == null || condicao.isEmpty() ? "" : " where " + condicao));
    }

    public static int generator(Connection c, String generator) {
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("select GEN_ID(" + generator + ", 1) from RDB$DATABASE")) {
            rs.next();
            return rs.getInt(1);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static int generatorFirebird(Connection c, String generator) {
        return generator(c, generator);
    }

    public Date getHorarioServidor() {
        try (Statement s = conexao.createStatement(); ResultSet rs = s.executeQuery("select CURRENT_TIMESTAMP from RDB$DATABASE")) {
            rs.next();
            return rs.getTimestamp(1);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void pararVerificarAtualizacao() {
    }

    public void desconectar() {
        try {
            conexao.close();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
