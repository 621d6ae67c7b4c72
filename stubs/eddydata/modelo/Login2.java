// Stand-in for the maker's eddydata.modelo.Login2 (not served by any registry): the login window. It connects with the
// settings of acesso.ini, checks the user and password against USUARIO and the user's active profile of the system
// (USUARIO_SISTEMA, USUARIO_PERFIL), and calls the hooks the program overrides.
package eddydata.modelo;

import componente.Acesso;
import componente.Propriedades;
import componente.Util;
import componente.Versao;

import eddydata.modelo.abstrato.ModeloAtualizarEstruturaBdAbstrato;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

public abstract class Login2 extends JFrame {

    private final Propriedades propriedades;
    private final String sistema;
    private Acesso acesso;
    private String id_orgao;

    private final JTextField txtUsuario = new JTextField();
    private final JPasswordField txtSenha = new JPasswordField();
    private final JPanel pnlExtra = new JPanel(new BorderLayout());
    private final JLabel lblStatus = new JLabel("Conectando ao banco de dados...");
    private final JButton btnEntrar = new JButton("Entrar");

    public Login2(String titulo, Propriedades propriedades, String sistema, Versao versao, Versao versaoMinima,
            ModeloAtualizarEstruturaBdAbstrato atualizarEstruturaBd, String[] args) {
        super(titulo + " - versão " + versao);
        this.propriedades = propriedades;
        this.sistema = sistema;
        initComponents(titulo);
        aposInstanciar();
        setVisible(true);
        try {
            acesso = new Acesso(propriedades);
        } catch (SQLException ex) {
            lblStatus.setText("Sem conexão com o banco de dados.");
            Util.erro("Falha ao conectar ao banco de dados.", ex);
            return;
        }
        atualizarEstruturaBd.atualizar(acesso);
        Connection transacao = acesso.novaTransacao();
        try {
            aposConectar(acesso, transacao);
        } finally {
            fechar(transacao);
        }
    }

    /** Called with the connection made, before the user may log in. */
    public abstract void aposConectar(Acesso acesso, Connection transacao);

    /** Checks the program's own fields before the user and password are checked. */
    public abstract boolean permitirLogar();

    /** Called once the user is checked, with the user's id and profile (0 = administrator). */
    public abstract void aposLogar(Acesso acesso, Connection transacao, int id_usuario, int id_perfil);

    /** Called after the window is built, before it is shown. */
    protected void aposInstanciar() {
        setLocationRelativeTo(null);
    }

    /** The window is ready: the user and password may be typed. */
    public void iniciarAnimacao() {
        lblStatus.setText(" ");
        txtUsuario.setEnabled(true);
        txtSenha.setEnabled(true);
        btnEntrar.setEnabled(true);
        txtUsuario.requestFocus();
    }

    public void setExtra(JPanel extra) {
        pnlExtra.removeAll();
        pnlExtra.add(extra);
    }

    public Propriedades getPropriedades() {
        return propriedades;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    private void entrar() {
        if (!permitirLogar()) {
            return;
        }
        Connection c = acesso.novaTransacao();
        try {
            PreparedStatement ps = c.prepareStatement("select U.ID_USUARIO, (select first 1 US.ID_PERFIL from USUARIO_SISTEMA US "
                    + "inner join USUARIO_PERFIL UP on UP.ID_PERFIL = US.ID_PERFIL "
                    + "where US.ID_USUARIO = U.ID_USUARIO and US.ATIVO = 'S' and UP.ID_SISTEMA = ?) "
                    + "from USUARIO U where U.LOGIN = ? and U.SENHA = ?");
            ps.setString(1, sistema);
            ps.setString(2, txtUsuario.getText().trim().toUpperCase());
            ps.setString(3, new String(txtSenha.getPassword()));
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                ps.close();
                Util.mensagemAlerta("Usuário ou senha inválidos!");
                txtSenha.setText("");
                txtSenha.requestFocus();
                return;
            }
            int id_usuario = rs.getInt(1);
            Object id_perfil = rs.getObject(2);
            ps.close();
            if (id_perfil == null) {
                Util.mensagemAlerta("O usuário não tem acesso ao sistema " + sistema + "!");
                return;
            }
            aposLogar(acesso, c, id_usuario, ((Number) id_perfil).intValue());
            c.commit();
            dispose();
        } catch (SQLException ex) {
            Util.erro("Falha ao verificar o usuário.", ex);
        } finally {
            fechar(c);
        }
    }

    private static void fechar(Connection c) {
        try {
            c.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents(String titulo) {
        JLabel lblTitulo = new JLabel(titulo);
        lblTitulo.setFont(new Font("Dialog", Font.BOLD, 16));
        JLabel lblUsuario = new JLabel("Usuário:");
        JLabel lblSenha = new JLabel("Senha:");
        JButton btnSair = new JButton("Sair");
        txtUsuario.setEnabled(false);
        txtSenha.setEnabled(false);
        btnEntrar.setEnabled(false);
        btnEntrar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                entrar();
            }
        });
        btnSair.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        getRootPane().setDefaultButton(btnEntrar);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(lblTitulo)
                .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING).add(lblUsuario).add(lblSenha))
                        .add(layout.createParallelGroup(GroupLayout.LEADING).add(txtUsuario, 0, 180, Short.MAX_VALUE).add(txtSenha, 0, 180, Short.MAX_VALUE)))
                .add(pnlExtra, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lblStatus)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnEntrar).add(btnSair)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(lblTitulo)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblUsuario).add(txtUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblSenha).add(txtSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(pnlExtra)
                .add(lblStatus)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnEntrar).add(btnSair)));
        pack();
    }
}
