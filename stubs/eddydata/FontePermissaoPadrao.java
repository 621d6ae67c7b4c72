// Stand-in for the maker's eddydata.FontePermissaoPadrao (not served by any registry): a profile's stored permissions, read from USUARIO_PERFIL_PERMISSAO (item path -> action code).
package eddydata;

import componente.Acesso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FontePermissaoPadrao {

    private final Map<String, Character> acoes = new HashMap<String, Character>();

    public FontePermissaoPadrao(Acesso acesso, int id_perfil) {
        // Administrador (perfil 0): nada é restrito.
        if (id_perfil <= 0) {
            return;
        }
        Connection c = acesso.novaTransacao();
        try {
            try {
                PreparedStatement ps = c.prepareStatement("select ITEM, ACAO from USUARIO_PERFIL_PERMISSAO where ID_PERFIL = ?");
                ps.setInt(1, id_perfil);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    acoes.put(rs.getString(1), rs.getString(2).charAt(0));
                }
                ps.close();
            } finally {
                c.close();
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The action stored for the item, or null when the profile has none. */
    public Character getAcao(String caminho) {
        return acoes.get(caminho);
    }
}
