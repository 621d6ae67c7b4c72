// Stand-in for the maker's eddydata.sql.Funcao (not served by any registry): SQL helpers; the server's clock.
package eddydata.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class Funcao {

    public static Date getHorarioServidor(Connection transacao) {
        try (Statement s = transacao.createStatement();
                ResultSet rs = s.executeQuery("select current_timestamp from rdb$database")) {
            rs.next();
            return rs.getTimestamp(1);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
