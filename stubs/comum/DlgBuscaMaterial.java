// Stand-in for the maker's comum.DlgBuscaMaterial (not served by any registry): searches ESTOQUE_MATERIAL by name
// (or description) and hands the chosen Material to the Callback (null without a choice).
package comum;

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
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

public class DlgBuscaMaterial extends HotkeyDialog {

    public static abstract class Callback {

        public abstract void acao(Material m);
    }

    public static class Material {

        private final String id_material, nome, descricao, unidade;

        public Material(String id_material, String nome, String descricao, String unidade) {
            this.id_material = id_material;
            this.nome = nome;
            this.descricao = descricao;
            this.unidade = unidade;
        }

        public String getId_material() {
            return id_material;
        }

        public String getNome() {
            return nome;
        }

        public String getDescricao() {
            return descricao;
        }

        public String getUnidade() {
            return unidade;
        }
    }

    private final Connection transacao;
    private final int id_estoque, id_grupo, id_exercicio;
    private final boolean usarDescricao, exibirSaldo, somenteComSaldo, somenteDoProcesso, exibirInativos;
    private final String id_orgao, processo;
    private final Callback callback;
    private final List<Material> itens = new ArrayList<>();
    private final DefaultTableModel modelo = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int linha, int coluna) {
            return false;
        }
    };
    private final JTable tblMaterial = new JTable(modelo);
    private final JTextField txtBusca = new JTextField();
    private boolean escolhido = false;

    /**
     * id_estoque is the stock whose balance is shown (-1: all stocks); id_grupo limits the list to one group (-1: all);
     * usarDescricao searches and shows DESCRICAO instead of NOME; exibirSaldo adds the balance column; somenteComSaldo
     * drops materials without balance; somenteDoProcesso lists only the items of the licitação processo;
     * exibirInativos also lists inactive materials.
     */
    public DlgBuscaMaterial(Connection transacao, int id_estoque, int id_grupo, boolean usarDescricao, Callback callback,
            int id_exercicio, String id_orgao, boolean exibirSaldo, boolean somenteComSaldo, String processo,
            boolean somenteDoProcesso, boolean exibirInativos) {
        super(null, true);
        this.transacao = transacao;
        this.id_estoque = id_estoque;
        this.id_grupo = id_grupo;
        this.usarDescricao = usarDescricao;
        this.callback = callback;
        this.id_exercicio = id_exercicio;
        this.id_orgao = id_orgao;
        this.exibirSaldo = exibirSaldo;
        this.somenteComSaldo = somenteComSaldo;
        this.processo = processo;
        this.somenteDoProcesso = somenteDoProcesso;
        this.exibirInativos = exibirInativos;
        modelo.setColumnIdentifiers(exibirSaldo ? new String[]{"Código", "Material", "Unidade", "Grupo", "Saldo"}
                : new String[]{"Código", "Material", "Unidade", "Grupo"});
        initComponents();
        centralizar();
    }

    private void initComponents() {
        setTitle("Busca de material");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel pnlTopo = new JPanel(new BorderLayout());
        pnlTopo.setBackground(Color.WHITE);
        JLabel lblTitulo = new JLabel("  Busca de materiais");
        lblTitulo.setFont(new Font("Dialog", Font.BOLD, 14));
        pnlTopo.add(lblTitulo, BorderLayout.CENTER);
        pnlTopo.add(new JLabel(new ImageIcon(getClass().getResource("/eddydata/img/lupa_47.png"))), BorderLayout.EAST);

        JLabel lblBusca = new JLabel(usarDescricao ? "Descrição:" : "Nome:");
        JScrollPane scroll = new JScrollPane(tblMaterial);
        tblMaterial.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton btnCancelar = new JButton("F5 - Cancelar");
        JButton btnOk = new JButton("F6 - Ok");
        for (java.awt.Component c : new java.awt.Component[]{lblBusca, txtBusca, tblMaterial, btnCancelar, btnOk}) {
            c.setFont(new Font("Dialog", Font.PLAIN, 11));
        }
        btnCancelar.addActionListener(e -> eventoF5());
        btnOk.addActionListener(e -> eventoF6());
        txtBusca.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    buscar();
                }
            }
        });
        tblMaterial.addMouseListener(new MouseAdapter() {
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
                .add(layout.createSequentialGroup().add(lblBusca).add(txtBusca, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
                .add(scroll, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnCancelar).add(btnOk)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(lblBusca).add(txtBusca))
                .add(scroll, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar).add(btnOk)));
        getContentPane().add(pnlTopo, BorderLayout.NORTH);
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        pack();
    }

    /** Searches by name (or description) and picks the material at once when only one matches; otherwise shows the list. */
    public void buscar(String descricao) {
        txtBusca.setText(Util.extrairStr(descricao));
        buscar();
        if (itens.size() == 1) {
            escolhido = true;
            callback.acao(itens.get(0));
            dispose();
        } else {
            setVisible(true);
        }
    }

    private void buscar() {
        modelo.setRowCount(0);
        itens.clear();
        String campo = usarDescricao ? "M.DESCRICAO" : "M.NOME";
        String sql = "select M.ID_MATERIAL, M.NOME, M.DESCRICAO, M.UNIDADE, G.NOME from ESTOQUE_MATERIAL M "
                + "left join ESTOQUE_GRUPO G on G.ID_GRUPO = M.ID_GRUPO where upper(" + campo + ") like ?"
                + (exibirInativos ? "" : " and (M.INATIVO <> 'S' or M.INATIVO is null)")
                + (id_grupo == -1 ? "" : " and M.ID_GRUPO = ?")
                + (somenteDoProcesso ? " and exists (select 1 from LICITACAO_PROCESSO_ITEM LPI inner join LICITACAO_PROCESSO LP "
                + "on LP.ID_PROCESSO = LPI.ID_PROCESSO and LP.ID_MODALIDADE = LPI.ID_MODALIDADE and LP.ID_ORGAO = LPI.ID_ORGAO "
                + "and LP.ID_EXERCICIO = LPI.ID_EXERCICIO where LPI.ID_MATERIAL = M.ID_MATERIAL and LP.PROCESSO = ? and LP.ID_ORGAO = ?)" : "")
                + " order by " + campo;
        List<String[]> linhas = new ArrayList<>();
        try (PreparedStatement ps = transacao.prepareStatement(sql)) {
            int i = 1;
            ps.setString(i++, txtBusca.getText().trim().toUpperCase() + "%");
            if (id_grupo != -1) {
                ps.setInt(i++, id_grupo);
            }
            if (somenteDoProcesso) {
                ps.setString(i++, processo);
                ps.setString(i, id_orgao);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    linhas.add(new String[]{rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)});
                }
            }
        } catch (SQLException ex) {
            Util.erro("Falha ao buscar materiais.", ex);
        }
        // The balances are read once the list is closed: the shared connection commits each statement.
        for (String[] l : linhas) {
            double saldo = exibirSaldo || somenteComSaldo ? Funcao.getSaldoMaterial(transacao, l[0], id_estoque, id_exercicio, id_orgao) : 0;
            if (!somenteComSaldo || saldo > 0) {
                Material m = new Material(l[0], l[1], l[2], l[3]);
                itens.add(m);
                Object[] linha = {Util.mascarar("###.####", l[0]), usarDescricao ? l[2] : l[1], l[3], l[4], Util.parseSqlToBrFloat(saldo)};
                modelo.addRow(exibirSaldo ? linha : Arrays.copyOf(linha, 4));
            }
        }
    }

    @Override
    protected void eventoF5() {
        dispose();
    }

    @Override
    protected void eventoF6() {
        int linha = tblMaterial.getSelectedRow();
        if (linha == -1) {
            Util.mensagemAlerta("Selecione um material!");
            return;
        }
        escolhido = true;
        dispose();
        callback.acao(itens.get(tblMaterial.convertRowIndexToModel(linha)));
    }
}
