package rcms;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.Util;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.modelo.tabela.ModeloTeclas;
import eddydata.modelo.tabela.StatusTabela;
import eddydata.sql.Valor;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AtaRegistroCad extends ModeloCadastro {   

    private DlgBuscaProcesso.Processo processo;

    private ModeloTeclas modeloTeclas;
    private EddyTableModel.Row linhaEdicao;
    private EddyTableModel.Row linhaAntiga;
    private EddyNumericField edtQuantidade;

    private JTable tblItem;
    private EddyTableModel eddyModel;

    private void iniciarTabela() {
        tblItem = new JTable();
        eddyModel = new EddyTableModel() {

            @Override
            public void setValueAt(Object object, int linha, int coluna) {                
                if (coluna == 0) {
                    String id_material = Util.desmascarar("###.####", Util.extrairStr(object));
                    String descricao = getDescricaoMaterial(id_material, linha);
                    if (descricao == null) {
                        object = null;
                    }
                    super.setValueAt(descricao, linha, 1);
                    eddyModel.fireTableRowsUpdated(linha, linha);
                    super.setValueAt(object, linha, coluna);
                    super.isCellEditable(linha, coluna);
                } else if (coluna == 1 && enter_pressed) {
                    Util.extrairStr(object);

                    enter_pressed = false;
                } else {
                    super.setValueAt(object, linha, coluna);
                    super.isCellEditable(linha, coluna);
                }
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        tblItem.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                if (tblItem.getSelectedColumn() == 1 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    enter_pressed = true;
                }
            }
        });
        tblItem.setFont(new Font("Dialog", 0, 11));
        scrlItem.setViewportView(tblItem);

        edtQuantidade = new EddyNumericField();

        edtQuantidade.setIntegerOnly(true);
        edtQuantidade.setDecimalFormat(null);
        edtQuantidade.setFont(new Font("Dialog", 0, 11));

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("C\u00f3d. material");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Material");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Quantidade Inicial");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Unidade");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        tblItem.setModel(eddyModel);

        c = new EddyTableModel.Column();
        c.setColumn("Saldo Atual");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Valor Unit\u00e1rio");

        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        tblItem.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(edtQuantidade));

        int[] tamanhoColunas = {15, 220, 10, 5, 10, 20};

        for (int i = 0; i < tblItem.getColumnModel().getColumnCount(); i++) {
            tblItem.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblItem.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }

        // DEFINIR MODELO DE TECLAS DE ATALHO PARA A TABELA

        modeloTeclas = new ModeloTeclas() {

            public StatusTabela salvar() {
                return salvarItem();
            }

            public StatusTabela cancelar() {
                return cancelarItem();
            }

            public StatusTabela alterar() {
                return alterarItem();
            }

            public void setStatusTabela(StatusTabela statusTabela) {
                if (statusTabela != getStatusTabela()) {

                    switch (statusTabela) {
                        default:
                            super.setStatusTabela(statusTabela);
                            break;
                    }
                }
            }

            public StatusTabela inserir() {
                return inserirItem();
            }

            public StatusTabela remover() {
                return removerItem(false);
            }
        };

        modeloTeclas.instalar(tblItem);

    }

    private StatusTabela inserirItem() {
        if (processo == null) {
            Util.mensagemAlerta("Selecione um processo!");
            return modeloTeclas.getStatusTabela();
        }

        // criando linha de edi\u00e7\u00e3o
        linhaEdicao = eddyModel.addRow();

        int posicao = eddyModel.getRowIndex(linhaEdicao);

        // notificar tabela sobre inser\u00e7\u00e3o
        linhaEdicao.setRowForeground(CorTabela.CorInsercao);
        eddyModel.fireTableRowsInserted(posicao, posicao);

        // selecionar e editar essa linha
        tblItem.setRowSelectionInterval(posicao, posicao);
        tblItem.setEditingRow(posicao);

        linhaEdicao.setRowEditable(true);

        // notificar tabela sobre altera\u00e7\u00e3o na linha
        eddyModel.fireTableRowsUpdated(posicao, posicao);

        return StatusTabela.INSERCAO;
    }

    private StatusTabela alterarItem() {
        if (tblItem.getSelectedRow() != -1) {
            tblItem.setEditingRow(tblItem.getSelectedRow());

            linhaEdicao = eddyModel.getRow(tblItem.getEditingRow());

            // Copiar linha de edi\u00e7\u00e3o para linha antiga (undo)
            linhaAntiga = new EddyTableModel.Row(linhaEdicao.getCellCount());

            for (int i = 0; i < linhaEdicao.getCellCount(); i++) {
                linhaAntiga.setCellData(i, linhaEdicao.getCell(i).getData());
            }

            // marcar a linha editada
            linhaEdicao.setRowForeground(CorTabela.CorAlteracao);

            int i = eddyModel.getRowIndex(linhaEdicao);

            if (tblItem.getSelectedColumn() == 3) {
                linhaEdicao.setCellData(tblItem.getSelectedColumn(), "");
            }

            linhaEdicao.setRowEditable(true);
            linhaEdicao.getCell(0).setEditable(false);
            eddyModel.fireTableRowsUpdated(i, i);

            return StatusTabela.ALTERACAO;

        } else {
            Util.mensagemAlerta("Selecione um item!");
        }

        return modeloTeclas.getStatusTabela();
    }

    private void desfazerEdicaoLinha() {
        for (int i = 0; i < linhaAntiga.getCellCount(); i++) {
            linhaEdicao.setCellData(i, linhaAntiga.getCell(i).getData());
        }
    }

    private StatusTabela cancelarItem() {
        if (linhaEdicao != null) {
            tblItem.editCellAt(-1, -1);

            if (modeloTeclas.getStatusTabela() != StatusTabela.ALTERACAO) {
                int idx = eddyModel.getRowIndex(linhaEdicao);

                if (idx != -1) {
                    eddyModel.removeRow(idx);
                }
            } else {
                desfazerEdicaoLinha();

                eddyModel.fireTableDataChanged();
                linhaEdicao.setRowEditable(false);
                linhaEdicao.setRowBackground(null);
                linhaEdicao.setRowForeground(null);

                int idx_edicao = eddyModel.getRowIndex(linhaEdicao);
                eddyModel.fireTableRowsUpdated(idx_edicao, idx_edicao);
            }

            linhaEdicao = null;
        }

        return StatusTabela.NAVEGACAO;
    }

    private boolean podeSalvarItem() {
        // testar material
        if ((Util.extrairStr(linhaEdicao.getCell(0).getData()).equals("")) && !(ckServicos.isSelected())) {
            Util.mensagemAlerta("Selecione um material ou servi\u00e7o!");
            return false;
        }

        if (processo == null) {
            Util.mensagemAlerta("Selecione um processo!");
            return false;
        }

        return true;
    }

    private Acesso acesso;
    private Hashtable chave_tabela = new Hashtable();
    private boolean enter_pressed = false;
    private boolean temporaryCommit = false;

    private JButton btnAdicionarExecucao;
    private JButton btnAdicionarResponsavel;
    private JButton btnAdicionarResponsavelMed;
    private JButton btnAlterarExecucao;
    private JButton btnCancelar;
    private JButton btnSalvarFechar;
    private JButton btnVisualizarExecucao;
    private JComboBox cbCessao;
    private JComboBox cbEmpenho;
    private JComboBox cbEmpresaContratada;
    private JComboBox cbFormaRecebimento;
    private JComboBox cbInexecucao;
    private JComboBox cbMedicao;
    private JComboBox cbMotivoAceito;
    private JComboBox cbObjetoDecorrente;
    private JComboBox cbObraPublica;
    private JComboBox cbPactuado;
    private JComboBox cbPrestacaoServico;
    private JComboBox cbRegime;
    private JComboBox cbSancao;
    private JComboBox cbSituacaoAjuste;
    private JComboBox cbSupressaoObra;
    private JComboBox cbTermoAssinado;
    private JComboBox cbTipoControle;
    private JComboBox cbVistoria;
    private JCheckBox ckServicos;
    private JLabel jLabel13;
    private JLabel jLabel16;
    private JLabel jLabel161;
    private JLabel jLabel162;
    private JLabel jLabel163;
    private JLabel jLabel164;
    private JLabel jLabel165;
    private JLabel jLabel166;
    private JLabel jLabel168;
    private JLabel jLabel169;
    private JLabel jLabel17;
    private JLabel jLabel170;
    private JLabel jLabel171;
    private JLabel jLabel173;
    private JLabel jLabel174;
    private JLabel jLabel175;
    private JLabel jLabel176;
    private JLabel jLabel179;
    private JLabel jLabel18;
    private JLabel jLabel180;
    private JLabel jLabel183;
    private JLabel jLabel184;
    private JLabel jLabel185;
    private JLabel jLabel186;
    private JLabel jLabel187;
    private JLabel jLabel188;
    private JLabel jLabel189;
    private JLabel jLabel19;
    private JLabel jLabel190;
    private JLabel jLabel191;
    private JLabel jLabel192;
    private JLabel jLabel193;
    private JLabel jLabel194;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel25;
    private JLabel jLabel63;
    private JLabel jLabel72;
    private JLabel jLabel73;
    private JLabel jLabel74;
    private JLabel jLabel75;
    private JLabel jLabel8;
    private JPanel jPanel16;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane16;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane18;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane20;
    private JScrollPane jScrollPane23;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JLabel lbSancao;
    private EddyLinkLabel lblAlterar;
    public EddyLinkLabel lblAlterarContrato;
    public EddyLinkLabel lblCancelar;
    public EddyLinkLabel lblRemover;
    public EddyLinkLabel lblRemoverExecucao;
    public EddyLinkLabel lblRemoverResponsavel;
    public EddyLinkLabel lblRemoverResponsavel1;
    public EddyLinkLabel lblSalvar;
    private JLabel lblValorTotal;
    private JPanel panelCorpo1;
    private JPanel panelCorpo2;
    private JPanel panelExecucao;
    private JPanel panelInexecucao;
    private JPanel panelMedicao;
    private JPanel panelMotivo;
    private JPanel panelMotivoParalisacao;
    private JPanel panelResponsaveis;
    private JPanel panelVeiculo3;
    private JPanel panelVeiculo4;
    private JPanel panelVeiculo5;
    private JPanel panelVeiculo7;
    private JPanel panelVeiculo8;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlDadosAta;
    private JPanel pnlExecucao;
    private JPanel pnlOF;
    private JPanel pnlTopo;
    private JScrollPane scrlItem;
    private JTabbedPane tbAtaRegistro;
    private JTable tblExecucao;
    private JTable tblItensOF;
    private JTable tblResponsavel;
    private JTable tblResponsavelMed;
    private EddyFormattedTextField txtAtaRegistro;
    private JTextField txtCargoServidor;
    private JTextField txtCargoServidorMed;
    private JTextField txtCodPrazo;
    private EddyFormattedTextField txtCodProcesso;
    private EddyFormattedTextField txtCpfServidor;
    private EddyFormattedTextField txtCpfServidorMed;
    private EddyFormattedTextField txtData;
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;
    private EddyFormattedTextField txtData3;
    private EddyFormattedTextField txtDataEntrega;
    private EddyFormattedTextField txtDataMedicao;
    private EddyFormattedTextField txtDataRecebimento;
    private JCheckBox txtFase;
    private JTextArea txtMotivo;
    private JTextArea txtMotivoInexecucao;
    private JTextArea txtMotivoParalisacao;
    private JTextField txtNomeServidor;
    private JTextField txtNomeServidorMed;
    private JTextField txtNumeroMedicao;
    private JTextField txtObjeto;
    private JTextArea txtObservacao;
    private JTextField txtPercentualMedicao;
    private JComboBox txtPrazo;
    private JComboBox txtProponente;
    private EddyNumericField txtTotal;
    private EddyNumericField txtValorDocumento;

    private StatusTabela salvarItem() {
        try {
            tblItem.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        try {

            if (!podeSalvarItem()) {
                return modeloTeclas.getStatusTabela();
            }

            // N\u00famero linha de edi\u00e7\u00e3o
            int idx_edicao = eddyModel.getRowIndex(linhaEdicao);

            String idAta = null;

            if (getValor() != null && getValor().length > 0) {
                idAta = getValor()[0];

            } else {
                String ata = "";

                if (txtAtaRegistro.getText().equals("    /    ")) {
                    Util.mensagemAlerta("Favor, informe o n\u00famero da ata!");
                    return modeloTeclas.getStatusTabela();
                }

                String sql = "SELECT COUNT(*) FROM LICITACAO_ATAREGISTRO AR WHERE AR.ID_ATAREGISTRO=?\n"
                        + " AND AR.ID_ORGAO=" + Global.Orgao.id + "\n"
                        + " AND AR.ID_EXERCICIO=" + Global.exercicio;

                PreparedStatement psAta = getTransacao().prepareStatement(sql);
                psAta.setString(1, Util.desmascarar("####/####", txtAtaRegistro.getText()));
                ResultSet rs = psAta.executeQuery();
                if (rs.next() && rs.getInt(1) > 0) {
                    Util.mensagemAlerta("J\u00e1 existe uma ata cadastrada com esse n\u00famero! Favor escolha outro.");
                    rs.getStatement().close();
                    rs.close();
                    return modeloTeclas.getStatusTabela();
                }
                rs.getStatement().close();
                rs.close();

SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
String d1, d2;

try {
    d1 = sdf.format(txtData.getValue());
} catch (Exception e) {
    d1 = null;
}

try {
    d2 = sdf.format(txtData1.getValue());
} catch (Exception e) {
    d2 = null;
}

sql = "INSERT INTO LICITACAO_ATAREGISTRO (ID_ATAREGISTRO, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, ID_PROCESSO, INICIO, TERMINO) VALUES ("
        + Util.quotarStr(Util.desmascarar("####/####", txtAtaRegistro.getText())) + ", "
        + Util.quotarStr(Global.Orgao.id) + ", "
        + Global.exercicio + ", "
        + ((txtProponente.getSelectedItem() != null) ? ((Valor) txtProponente.getSelectedItem()).getValor() : null) + ", "
        + processo.getProcesso() + ", "
        + d1 + ", "
        + d2 + ")";


                PreparedStatement ps = getTransacao().prepareStatement(sql);
                ps.executeUpdate();
                ps.close();

                setValor(new String[4]);

                getValor()[0] = Util.quotarStr(Util.desmascarar("####/####", txtAtaRegistro.getText()));
                idAta = getValor()[0];
                getValor()[1] = Util.quotarStr(Global.Orgao.id);
                getValor()[2] = Global.exercicio + "";
                if (txtProponente.getSelectedItem() != null) {
                    getValor()[3] = ((Valor) txtProponente.getSelectedItem()).getValor().toString();
                }

                getTransacao().commit();

                temporaryCommit = true;
            }

            // id do item da ata
            Integer idAtaRegistroItem = null;

            try {
                idAtaRegistroItem = (Integer) chave_tabela.get(idx_edicao);
            } catch (Exception e) {
            }
            if (idAtaRegistroItem == null) {
                idAtaRegistroItem = Acesso.generator(acesso.novaTransacao(),
                        "GEN_ID_ATAREGISTRO_ITEM");
            }

            String id_material = Util.desmascarar("###.####", Util.extrairStr(linhaEdicao.getCell(0).getData()));

            if (id_material.trim().equals("")) {
                id_material = null;
            }

            double quantidade = 1;
            try {
                quantidade = Util.parseBrStrToDouble(Util.extrairStr(linhaEdicao.getCell(2).getData()));
            } catch (Exception e) {
                linhaEdicao.setCellData(2, Util.formatarDecimal("#,##0.00", quantidade));
            }

            double valorProduto = 0;
            try {
                valorProduto = Util.parseBrStrToDouble(Util.extrairStr(linhaEdicao.getCell(5).getData()));
            } catch (Exception e) {
                linhaEdicao.setCellData(5, Util.formatarDecimal("#,####0.0000", valorProduto));
            }

            String descricao = "";
            try {
                descricao = linhaEdicao.getCell(1).getData().toString();
            } catch (Exception e) {
            }

            String unidade = "";
            try {
                unidade = linhaEdicao.getCell(3).getData().toString();
            } catch (Exception e) {
            }

            String sql = "";

            if (modeloTeclas.getStatusTabela() == StatusTabela.INSERCAO) {

                sql = "SELECT COUNT(ID_ATAREGISTRO_ITEM) FROM LICITACAO_ATAREGISTRO_ITEM WHERE id_ataregistro =" + idAta + " and id_material=?";

                PreparedStatement psItem = getTransacao().prepareStatement(sql);
                psItem.setString(1, id_material);
                ResultSet qry = psItem.executeQuery();

                qry.next();
                if ((qry.getInt(1) != 0) && (!id_material.equals(""))) {
                    Util.mensagemErro("Item j\u00e1 est\u00e1 presente na tabela atual! Verifique.");
                    qry.getStatement().close();
                    qry.close();
                    return modeloTeclas.getStatusTabela();
                }
                qry.getStatement().close();
                qry.close();

                String servico = null;
                if (ckServicos.isSelected()) {
                    servico = linhaEdicao.getCell(1).getData().toString();

                    sql = "INSERT INTO LICITACAO_ATAREGISTRO_ITEM (ID_ATAREGISTRO_ITEM, ID_ATAREGISTRO,ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE, VALOR, UNIDADE, SERVICO) VALUES ("
                            + idAtaRegistroItem + ", "
                            + idAta + ", "
                            + Util.quotarStr(Global.Orgao.id) + ", "
                            + Global.exercicio + ", "
                            + "?, "
                            + quantidade + ","
                            + (valorProduto) + ","
                            + "?,"
                            + "?)";
                } else {

                    sql = "INSERT INTO LICITACAO_ATAREGISTRO_ITEM (ID_ATAREGISTRO_ITEM, ID_ATAREGISTRO,ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE, VALOR, UNIDADE) VALUES ("
                            + idAtaRegistroItem + ", "
                            + idAta + ", "
                            + Util.quotarStr(Global.Orgao.id) + ", "
                            + Global.exercicio + ", "
                            + "?, "
                            + quantidade + ","
                            + (Util.formatarDecimal("#,####0.0000", valorProduto).replace(",", ".")) + ","
                            + "?)";

                }

                PreparedStatement s = getTransacao().prepareStatement(sql);
                s.setString(1, id_material);
                s.setString(2, unidade);
                if (ckServicos.isSelected()) {
                    s.setString(3, servico);
                }
                s.executeUpdate();

                s.close();

                chave_tabela.put(idx_edicao, idAtaRegistroItem);
            } else if (modeloTeclas.getStatusTabela() == StatusTabela.ALTERACAO) {

                sql = "update LICITACAO_ATAREGISTRO_ITEM set ID_ATAREGISTRO = " + idAta + ", "
                        + " ID_MATERIAL = ?, "
                        + " ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + ", "
                        + " ID_EXERCICIO = " + Global.exercicio + ", "
                        + " QUANTIDADE=" + quantidade + ", "
                        + " VALOR='" + (Util.formatarDecimal("#,####0.0000", valorProduto)).replace(",", ".") + "',"
                        + " UNIDADE=?"
                        + " where ID_ATAREGISTRO_ITEM = " + idAtaRegistroItem;

                PreparedStatement s = getTransacao().prepareStatement(sql);
                s.setString(1, id_material);
                s.setString(2, unidade);
                s.executeUpdate();

                s.close();

            }

            System.out.println(sql);

            EddyTableModel.Row row = eddyModel.getRow(idx_edicao);
            row.setRowEditable(false);
            row.setRowForeground(null);

            eddyModel.fireTableRowsUpdated(idx_edicao, idx_edicao);

            linhaEdicao = null;

            return StatusTabela.NAVEGACAO;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }

    }

}
