// Stand-in for the maker's eddydata.usuario.v2.DlgUsuario (not served by any registry): the user-administration window of another module; here it opens, shows what it was given (system, órgão, login, the permission items, the extra panel) and closes.
package eddydata.usuario.v2;

import componente.Acesso;

import eddydata.Permissao;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

public class DlgUsuario extends JDialog {

    private final JPanel pnlExtra = new JPanel(new java.awt.BorderLayout());

    public DlgUsuario(Frame parent, Acesso acesso, Permissao permissao, String sistema, int id_perfil, String id_orgao, String login) {
        super(parent, "Usuários e permissões - " + sistema, true);
        JLabel lblDados = new JLabel("Sistema: " + sistema + "   Órgão: " + id_orgao + "   Usuário: " + login + "   Perfil: " + id_perfil);
        DefaultListModel itens = new DefaultListModel();
        for (Permissao.Item i : permissao.getItens()) {
            itens.addElement(i.getCaminho() + " - " + i.getDescricao() + (i.getNomesAcoes().isEmpty() ? "" : " " + i.getNomesAcoes().values()));
        }
        JScrollPane scrItens = new JScrollPane(new JList(itens));
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, lblDados).add(scrItens, 0, 560, Short.MAX_VALUE).add(pnlExtra).add(btnFechar));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(lblDados).add(scrItens, 0, 300, Short.MAX_VALUE).add(pnlExtra).add(btnFechar));
        pack();
        setLocationRelativeTo(parent);
    }

    public void setInterfaceDadosExtra(Component extra) {
        pnlExtra.removeAll();
        pnlExtra.add(extra);
        pack();
    }
}
