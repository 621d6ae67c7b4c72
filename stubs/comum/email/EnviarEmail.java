// Stand-in for the maker's comum.email.EnviarEmail (not served by any registry): sends an HTML e-mail with javax.mail
// through the SMTP host and port of acesso.ini (smtp_host, smtp_porta), from the órgão's address (CONTABIL_ORGAO.EMAIL).
package comum.email;

import componente.Acesso;
import componente.Util;

import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import rcms.Global;

public class EnviarEmail {

    private final Acesso acesso;
    private final String id_orgao;

    public EnviarEmail(Acesso acesso, String id_orgao, int id_exercicio) {
        this.acesso = acesso;
        this.id_orgao = id_orgao;
    }

    public void sendHtmlMail(String corpo, String assunto, String destinatario) throws MessagingException, UnsupportedEncodingException {
        Properties p = new Properties();
        p.put("mail.smtp.host", Global.propriedades.getProperty("smtp_host", "localhost"));
        p.put("mail.smtp.port", Global.propriedades.getProperty("smtp_porta", "25"));
        p.put("mail.smtp.connectiontimeout", "10000");
        p.put("mail.smtp.timeout", "10000");
        MimeMessage msg = new MimeMessage(Session.getInstance(p));
        String[] remetente = remetente();
        if (!Util.extrairStr(remetente[0]).trim().isEmpty()) {
            msg.setFrom(new InternetAddress(remetente[0], remetente[1], "UTF-8"));
        } else {
            msg.setFrom();
        }
        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(destinatario));
        msg.setSubject(assunto, "UTF-8");
        msg.setContent(corpo, "text/html; charset=UTF-8");
        Transport.send(msg);
    }

    // E-mail address and name of the órgão.
    private String[] remetente() {
        try (PreparedStatement ps = acesso.getConexao().prepareStatement("select EMAIL, NOME from CONTABIL_ORGAO where ID_ORGAO = ?")) {
            ps.setString(1, id_orgao);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new String[]{rs.getString(1), rs.getString(2)} : new String[2];
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao obter o e-mail do órgão.", ex);
            return new String[2];
        }
    }
}
