// Stand-in for the maker's comum.licitacao.DlgBuscaLicitacao (not served by any registry): lists the órgão's
// licitações with the contract of each winning supplier and hands the chosen one to the Callback (null without a choice).
package comum.licitacao;

import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

public class DlgBuscaLicitacao extends HotkeyDialog {

    public static abstract class Callback {

        public abstract void acao(ContratoFornecedor cf);
    }

    /** A licitação with the contract of one of its winning suppliers. */
    public static class ContratoFornecedor {

        private final String idLicitacao, processo, idContrato;
        private final int idModalidade, idExercicio, idFornecedor;

        public ContratoFornecedor(String idLicitacao, String processo, int idModalidade, int idExercicio, String idContrato, int idFornecedor) {
            this.idLicitacao = idLicitacao;
            this.processo = processo;
            this.idModalidade = idModalidade;
            this.idExercicio = idExercicio;
            this.idContrato = idContrato;
            this.idFornecedor = idFornecedor;
        }

        public String getIdLicitacao() {
            return idLicitacao;
        }

        public String getProcesso() {
            return processo;
        }

        public int getIdModalidade() {
            return idModalidade;
        }

        public int getIdExercicio() {
            return idExercicio;
        }

        public String getIdContrato() {
            return idContrato;
        }

        public int getIdFornecedor() {
            return idFornecedor;
        }
    }

    // Winners as RptSaldoLicitacao reads them: pregão (modality 7) negotiations with status 3, otherwise quotes with vencedor 2.
    private static final String SQL = "select LP.ID_PROCESSO, LP.PROCESSO, LP.ID_MODALIDADE, LM.NOME, LP.ID_EXERCICIO, LP.OBJETO, "
            + "C.ID_CONTRATO, F.ID_FORNECEDOR, F.NOME from LICITACAO_PROCESSO LP "
            + "inner join LICITACAO_MODALIDADE LM on LM.ID_MODALIDADE = LP.ID_MODALIDADE "
            + "inner join CONTABIL_CONTRATO C on C.ID_PROCESSO = LP.PROCESSO and C.ID_MODALIDADE = LP.ID_MODALIDADE and C.ID_ORGAO = LP.ID_ORGAO "
            + "inner join FORNECEDOR F on F.ID_FORNECEDOR = C.ID_FORNECEDOR and F.ID_ORGAO = C.ID_ORGAO "
            + "where LP.ID_ORGAO = ? and (upper(LP.PROCESSO) like ? or upper(LP.OBJETO) like ? or upper(F.NOME) like ?) "
            + "and exists (select 1 from LICITACAO_PROCESSO_ITEM LPI where LPI.ID_PROCESSO = LP.ID_PROCESSO "
            + "and LPI.ID_MODALIDADE = LP.ID_MODALIDADE and LPI.ID_ORGAO = LP.ID_ORGAO and LPI.ID_EXERCICIO = LP.ID_EXERCICIO and ("
            + "(LP.ID_MODALIDADE = 7 and exists (select 1 from LICITACAO_PREGAO_NEGOCIACAO LPN where LPN.ID_PROCESSO_ITEM = LPI.ID_PROCESSO_ITEM "
            + "and LPN.ID_FORNECEDOR = C.ID_FORNECEDOR and LPN.STATUS = 3)) or "
            + "(LP.ID_MODALIDADE <> 7 and exists (select 1 from LICITACAO_COTACAO LC where LC.ID_PROCESSO_ITEM = LPI.ID_PROCESSO_ITEM "
            + "and LC.ID_FORNECEDOR = C.ID_FORNECEDOR and LC.VENCEDOR = 2))))";

    private final Connection transacao;
    private final String id_orgao;
    private final Callback callback;
    private final List<ContratoFornecedor> itens = new ArrayList<>();
    private final DefaultTableModel modelo = new DefaultTableModel(
            new String[]{"Licitação", "Processo", "Modalidade", "Exercício", "Objeto", "Fornecedor", "Contrato"}, 0) {
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    };
    private final JTable tblLicitacao = new JTable(modelo);
    private final JTextField txtBusca = new JTextField();
    private final int id_exercicio;
    private JCheckBox ckExercicio;
    private boolean escolhido = false;

    public DlgBuscaLicitacao(Connection transacao, String id_orgao, int id_exercicio, Callback callback) {
        super(null, true);
        this.transacao = transacao;
        this.id_orgao = id_orgao;
        this.id_exercicio = id_exercicio;
        this.callback = callback;
        initComponents();
        buscar();
        centralizar();
    }

    private void initComponents() {
        setTitle("Busca de licitação");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel pnlTopo = new JPanel(new BorderLayout());
        pnlTopo.setBackground(Color.WHITE);
        JLabel lblTitulo = new JLabel("  Saldo de licitação: escolha a licitação e o contrato");
        lblTitulo.setFont(new Font("Dialog", Font.BOLD, 14));
        pnlTopo.add(lblTitulo, BorderLayout.CENTER);
        pnlTopo.add(new JLabel(new ImageIcon(getClass().getResource("/eddydata/img/lupa_47.png"))), BorderLayout.EAST);

        ckExercicio = new JCheckBox("Somente do exercício " + id_exercicio, true);
        JLabel lblBusca = new JLabel("Busca (processo, objeto ou fornecedor):");
        JScrollPane scroll = new JScrollPane(tblLicitacao);
        tblLicitacao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton btnCancelar = new JButton("F5 - Cancelar");
        JButton btnOk = new JButton("F6 - Ok");
        for (java.awt.Component c : new java.awt.Component[]{lblBusca, txtBusca, ckExercicio, tblLicitacao, btnCancelar, btnOk}) {
            c.setFont(new Font("Dialog", Font.PLAIN, 11));
        }
        btnCancelar.addActionListener(e -> eventoF5());
        btnOk.addActionListener(e -> eventoF6());
        ckExercicio.addActionListener(e -> buscar());
        txtBusca.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscar();
                }
            }
        });
        tblLicitacao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    eventoF6();
                }
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                if (!escolhido) {
                    callback.acao(null);
                }
            }
        });

        JPanel pnlCorpo = new JPanel();
        GroupLayout layout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(lblBusca).add(txtBusca, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE).add(ckExercicio))
                .add(scroll, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnCancelar).add(btnOk)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblBusca).add(txtBusca).add(ckExercicio))
                .add(scroll, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar).add(btnOk)));
        getContentPane().add(pnlTopo, BorderLayout.NORTH);
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        pack();
    }

    private void buscar() {
        modelo.setRowCount(0);
        itens.clear();
        String busca = txtBusca.getText().trim().toUpperCase() + "%";
        String sql = SQL + (ckExercicio.isSelected() ? " and LP.ID_EXERCICIO = ?" : "") + " order by LP.ID_EXERCICIO desc, LP.PROCESSO, F.NOME";
        try (PreparedStatement ps = transacao.prepareStatement(sql)) {
            ps.setString(1, id_orgao);
            ps.setString(2, busca);
            ps.setString(3, busca);
            ps.setString(4, busca);
            if (ckExercicio.isSelected()) {
                ps.setInt(5, id_exercicio);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    itens.add(new ContratoFornecedor(rs.getString(1), rs.getString(2), rs.getInt(3), rs.getInt(5), rs.getString(7), rs.getInt(8)));
                    modelo.addRow(new Object[]{rs.getString(1), rs.getString(2), rs.getString(4), rs.getInt(5), rs.getString(6),
                        rs.getInt(8) + " - " + rs.getString(9), Util.extrairStr(rs.getString(7))});
                }
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao buscar licitações.", ex);
        }
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        int linha = tblLicitacao.getSelectedRow();
        if (linha == -1) {
            Util.mensagemAlerta("Selecione uma licitação!");
            return;
        }
        escolhido = true;
        dispose();
        callback.acao(itens.get(tblLicitacao.convertRowIndexToModel(linha)));
    }
}
