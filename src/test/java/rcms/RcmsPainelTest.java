/*
 * Exercises the RCMS requisition panel and its side menu against a live database, using
 * requisições numbered 5000 to 5999. A one-time setup clears that range and inserts the units,
 * materials, suppliers, requisições, items, quotes, OFs, empenhos and liquidações each test reads.
 * Before each test the global settings the panel reads are saved, and afterwards they are restored
 * and the grid is reset. Each test then drives the panel through its filters, grid cells, menu
 * links and buttons. It answers the dialogs that appear and checks the messages shown, the rows
 * written to RCMS and the reports or files produced.
 */
package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static rcms.Programa.*;

import comum.DlgImprimirCompra;
import comum.DlgTextoSemFormatacao;
import comum.rcms.DlgEmissaoRCMS;
import comum.rcms.DlgMotivoExclusao;
import comum.rcms.RCMSCad;

import componente.Acesso;
import componente.EddyNumericField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The RCMS panel, the main window's default body, and its side menu RCMSmnu, on requisições 5000..5999. */
class RcmsPainelTest {

    /**
     * Date of requisição 5001, which the "Data" filter finds as "10/03/2026" and which sorts it
     * before 5002's 20/04/2026.
     */
    private static final Date DIA = Date.valueOf("2026-03-10");
    /**
     * Shared for the whole class, created lazily by acesso() and closed once in desconectar().
     */
    private static Acesso acesso;
    /**
     * Snapshot of the Global settings taken before each test; restaurar() reads it back by the
     * same index order, so both lists must change together.
     */
    private boolean[] flags;
    private String unidade, login;

    /**
     * Runs once for the class, so every test sees the same seeded rows and no test may rely on
     * changes another test makes.
     */
    @BeforeAll
    static void dados() throws Exception {
        // Deletes whatever the 5000..5999 range holds from an earlier run, so the fixed keys
        // inserted below do not collide.
        try (Connection c = banco(); Statement s = c.createStatement()) {
            for (String t : new String[]{"RCMS_FORNECE_ITEM", "RCMS_FORNECEDOR", "RCMS_ITEM", "RCMS", "COMPRA"}) {
                s.execute("delete from " + t + " where ID_RCMS between 5000 and 5999");
            }
            // Unit 050100 is created as a child of 050000; the ficha 5001 points at 050100, which
            // is how the unit rule reaches requisição 5001 from unit 050000.
            s.execute("delete from CONTABIL_UNIDADE where ID_UNIDADE in ('050100', '050000')");
            s.execute("insert into CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME) values ('050100', 2026, '020000', '050000', 'SETOR I5')");
            s.execute("insert into CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, NOME) values ('050000', 2026, '020000', 'SECRETARIA I5')");
            inserirRcms();
        }
    }

    /**
     * Each block of rows below feeds one test or group of tests, as the section comments say.
     * Their IDs are kept apart so a test's changes to its own requisição cannot alter another
     * test's rows.
     */
    private static void inserirRcms() throws Exception {
        inserir("ESTOQUE", "ID_ESTOQUE, NOME", 5000, "ALMOXARIFADO I5");
        inserir("ESTOQUE_DESTINO", "ID_DESTINO, NOME", 5000, "DESTINO I5");
        inserir("LICITACAO_MODALIDADE", "ID_MODALIDADE, NOME", 5000, "DISPENSA I5");
        inserir("CONTABIL_DESPESA", "ID_REGDESPESA, ID_DESPESA, NOME", 5001, "33903900000", "SERVICOS I5");
        inserir("CONTABIL_DESPESA", "ID_REGDESPESA, ID_DESPESA, NOME", 5002, "44905100000", "OBRAS I5");
        inserir("CONTABIL_RECURSO", "ID_RECURSO, NOME", "05000", "RECURSO I5");
        inserir("CONTABIL_FICHA_DESPESA", "ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGDESPESA, ID_UNIDADE, ID_APLICACAO, VL_ORCADA",
                5001, 2026, "020000", 5002, "050100", "05000", new BigDecimal("100000"));
        inserir("ESTOQUE_MATERIAL", "ID_MATERIAL, NOME, DESCRICAO, UNIDADE", "5001", "PAPEL A4 I5", "PAPEL SULFITE A4 PARA LICITACAO", "RESMA");
        inserir("ESTOQUE_MATERIAL", "ID_MATERIAL, NOME, DESCRICAO, UNIDADE", "5002", "CANETA I5", "CANETA ESFEROGRAFICA AZUL", "UN");
        // Suppliers 5001..5003 get the names ALFA, BETA and GAMA by indexing with f - 5001. Their
        // CPF_CNPJ ends in their own ID, e.g. 00000000005001 for ALFA.
        for (int f = 5001; f <= 5003; f++) {
            inserir("FORNECEDOR", "ID_FORNECEDOR, ID_ORGAO, NOME, CPF_CNPJ", f, "020000", new String[]{"ALFA", "BETA", "GAMA"}[f - 5001] + " I5", "0000000000" + f);
        }
        // grid, filters, unit rule
        rcms(5001, "DATA, REQUERENTE, USUARIO, ID_DESTINO, ID_FICHA, ID_SUBELEMENTO, ID_CONTRATO, ID_PROCESSO, OBSERVACAO, PCA, MEM, VL_DESCONTO",
                DIA, "REQ I5 A", "I5USER", 5000, 5001, 5001, "50010026", "5001/26", "OBS I5 A", "PCA5001", "MEM5001", 50);
        item(5001, 5001, "5001", "PAPEL I5", "RESMA", 2);
        cotacao(5001, 5001, 5001, 300, "S");
        cotacao(5001, 5002, 5001, 350, "N");
        // This OF is what lets the "OF" filter find 5001 by the number 5001.
        inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, EXCLUIDA, PASSADO_FORNE", 5001, 2026, "020000", 5001, "N", "S");
        // Marked pending and owned by login I5OUTRO, so it is the row the "Pendente" filter and
        // the unit test expect.
        rcms(5002, "DATA, REQUERENTE, USUARIO, PENDENTE", Date.valueOf("2026-04-20"), "REQ I5 B", "I5OUTRO", "S");
        // Has no ficha but its own unit 050000, so it shows for that unit only when
        // usarFichaDespesa is off.
        rcms(5003, "REQUERENTE, USUARIO, ID_UNIDADE", "REQ I5 C", "I5USER3", "050000");
        // one requisição in each state the grid colours
        String[] estados = {"EXCLUIDA", "BAIXA", "AGUARDANDO_AUT_GABINETE, AUTORIZADO_COMPRA", "ENCAMINHADO_GABINETE, AUTORIZADO_COMPRA",
            "AUTORIZADO", "PENDENTE", "COTACAO_PROCESSO, AUTORIZADO_COMPRA", "COTACAO_PROCESSO, AUTORIZADO_COMPRA",
            "ENCAMINHADO_GABINETE, AUTORIZADO_COMPRA", "BAIXA", "BAIXA"};
        // Each array holds one value per column listed in the matching estados entry. The rows
        // become 5101..5111 in that order, matching the legend order checked in the colour test,
        // e.g. index 7 sets both columns to "N".
        String[][] valores = {{"S"}, {"S"}, {"S", "N"}, {"S", "N"}, {"S"}, {"S"}, {"S", "N"}, {"N", "N"}, {"S", "S"}, {"S"}, {"S"}};
        for (int i = 0; i < estados.length; i++) {
            // "COR I5" is the requerente the colour test filters on.
            List<Object> v = new ArrayList<>(List.of("COR I5"));
            Collections.addAll(v, (Object[]) valores[i]);
            rcms(5101 + i, "REQUERENTE, " + estados[i], v.toArray());
        }
        // 5110 gets an empenho of 1000 with only 400 liquidated (the partially liquidated colour);
        // 5111 gets 500 liquidated of 500, which the colour test expects in red.
        for (int id = 5110; id <= 5111; id++) {
            inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, EXCLUIDA", id, 2026, "020000", id, "N");
            inserir("CONTABIL_EMPENHO", "ID_REGEMPENHO, NUMERO, ID_ORGAO, ID_EXERCICIO, ID_COMPRA, TIPO_DESPESA, VALOR", id, 1, "020000", 2026, id, "EMO", id == 5110 ? 1000 : 500);
            inserir("CONTABIL_LIQUIDACAO", "ID_LIQUIDACAO, ID_REGEMPENHO, VALOR", id, id, id == 5110 ? 400 : 500);
        }
        // Finalizada / Pendente, Incluir / Alterar, Excluir
        rcms(5201, "REQUERENTE", "FIN I5");
        // Carries the fiscalização and obras fields, and the OF inserted next makes Alterar warn
        // about it.
        rcms(5301, "REQUERENTE, ID_FICHA, ID_SUBELEMENTO, NOME_FISCALIZACAO, CARGO_FISCALIZACAO, PRAZO_FISCALIZACAO, LICENCA_AMBIENTAL",
                "ALT I5", 5001, 5001, "FISCAL I5", "ENGENHEIRO", "90 DIAS", "S");
        inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, EXCLUIDA", 5301, 2026, "020000", 5301, "N");
        // 5401 has an OF and cannot be deleted, while 5402 has none.
        rcms(5401, "REQUERENTE", "EXC I5 OF");
        inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, EXCLUIDA", 5401, 2026, "020000", 5401, "N");
        rcms(5402, "REQUERENTE", "EXC I5");
        // Imprimir Requisições: one, one and three quotes
        for (int id = 5501; id <= 5503; id++) {
            rcms(id, "REQUERENTE", "IMP I5");
            item(id, id, "5001", "PAPEL I5", "RESMA", 1);
            // Only 5503 reaches supplier 5003, giving it three quotes (values 10, 11, 12); 5501
            // and 5502 get one each, and supplier 5001 is always the winner.
            for (int f = 5001; f <= (id == 5503 ? 5003 : 5001); f++) {
                cotacao(id, f, id, 10 + f - 5001, f == 5001 ? "S" : "N");
            }
        }
        // cotação
        rcms(5601, "REQUERENTE, ID_DESTINO", "COT I5", 5000);
        item(5601, 5601, "5001", "PAPEL I5", "RESMA", 10);
        item(5602, 5601, "5002", "CANETA I5 AZUL", "UN", 5);
        rcms(5602, "REQUERENTE", "COT I5 B");
        item(5603, 5602, "5002", "BORRACHA I5", "UN", 3);
        cotacao(5603, 5001, 5602, 9, "S");
        cotacao(5603, 5002, 5602, 12, "N");
        // Imprimir OFs
        rcms(5701, "REQUERENTE", "OF I5");
        // Two OFs on the same requisição, so Imprimir OFs is expected to offer the range 5701 to
        // 5702.
        for (int id = 5701; id <= 5702; id++) {
            inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, EXCLUIDA", id, 2026, "020000", 5701, "N");
        }
        // Requisição Texto
        rcms(5801, "DATA, REQUERENTE, TIPO_RCMS, ID_ESTOQUE, ID_DESTINO, ID_MODALIDADE, ID_FICHA, ID_SUBELEMENTO, OBSERVACAO, VL_DESCONTO",
                DIA, "TXT I5", "O", 5000, 5000, 5000, 5001, 5001, "OBS TXT I5", 10);
        item(5801, 5801, "5001", "PAPEL I5", "RESMA", 4);
        item(5802, 5801, "5002", "CANETA I5", "UN", 10);
        cotacao(5801, 5001, 5801, 200, "S");
        cotacao(5801, 5002, 5801, 240, "N");
        cotacao(5802, 5001, 5801, 100, "N");
        cotacao(5802, 5002, 5801, 90, "S");
        // Tipo "E" and no quotes, so its report shows ESTIMATIVA and a lowest-cost total of 0.
        rcms(5802, "REQUERENTE, TIPO_RCMS, ID_ESTOQUE, ID_DESTINO, ID_MODALIDADE", "TXT I5 B", "E", 5000, 5000, 5000);
        // Visualizar Mensagens
        rcms(5901, "REQUERENTE, AUTORIZADO, DATA_AUTORIZACAO_COMPRA", "MSG I5", "S", Timestamp.valueOf("2026-03-11 10:30:00"));
        inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, EXCLUIDA, DATA_EFETIVACAO_COMPRA", 5901, 2026, "020000", 5901, "N", Date.valueOf("2026-03-12"));
        rcms(5902, "REQUERENTE", "MSG I5 B");
        rcms(5903, "REQUERENTE, AUTORIZADO", "MSG I5 C", "S");
        // Estornar
        rcms(5951, "REQUERENTE, EXCLUIDA, SITUACAO, COTACAO_PROCESSO, ID_FICHA", "EST I5", "S", "CANCELADA", "N", 5001);
        item(5951, 5951, "5001", "PAPEL I5", "RESMA", 1);
        cotacao(5951, 5001, 5951, 300, "S");
        rcms(5952, "REQUERENTE", "EST I5 B");
        // xls
        rcms(5961, "REQUERENTE", "XLS I5");
        // The fractional 2.75 quantity is expected in the sheet's quantity cell as "2".
        item(5961, 5961, "5001", "PAPEL I5", "RESMA", 2.75);
        item(5962, 5961, "5002", "CANETA I5", "UN", 10);
    }

    /**
     * Prepends the fixed key columns, exercício 2026 and órgão 020000, to every requisição, so the
     * caller lists only the extra columns and their values in the same order.
     */
    private static void rcms(int id, String colunas, Object... valores) throws Exception {
        List<Object> v = new ArrayList<>(List.of(id, 2026, "020000"));
        Collections.addAll(v, valores);
        inserir("RCMS", "ID_RCMS, ID_EXERCICIO, ID_ORGAO, " + colunas, v.toArray());
    }

    /**
     * Quantity goes in as a BigDecimal built from the double, e.g. 2.75 stays 2.75.
     */
    private static void item(int id, int rcms, String material, String descricao, String unidade, double quantidade) throws Exception {
        inserir("RCMS_ITEM", "ID_REGRCMS, ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, DESCRICAO, UNIDADE, QUANTIDADE",
                id, rcms, 2026, "020000", material, descricao, unidade, BigDecimal.valueOf(quantidade));
    }

    /**
     * Each call adds the supplier to the requisição and its price for one item; vencedor "S" marks
     * the winning quote.
     */
    private static void cotacao(int item, int fornecedor, int rcms, double valor, String vencedor) throws Exception {
        inserir("RCMS_FORNECEDOR", "ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_FORNECEDOR", rcms, 2026, "020000", fornecedor);
        inserir("RCMS_FORNECE_ITEM", "ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR, VENCEDOR",
                item, fornecedor, rcms, 2026, "020000", BigDecimal.valueOf(valor), vencedor);
    }

    /**
     * Calls principal() first so the main window exists before its settings are read.
     */
    @BeforeEach
    void guardarGlobal() throws Exception {
        principal();
        flags = new boolean[]{Global.administrador, Global.usarFichaDespesa, Global.finalizaRCMS, Global.colorirGrid, Global.corLiquidada,
            Global.cadPCAMEM, Global.exigirPreenchimentoDadosFiscalizacao, Global.exigirFormularioObras, Global.bloquearRcmsCompra,
            Global.realizadoAbertura, Global.habilitarJustificativaCotacao, Global.bloquearRequisicaoSemCotacoes, Global.preencherGridAutomaticamente};
        unidade = Global.id_unidade;
        login = Global.Usuario.login;
    }

    @AfterEach
    void restaurar() throws Exception {
        boolean[] f = flags;
        Global.administrador = f[0];
        Global.usarFichaDespesa = f[1];
        Global.finalizaRCMS = f[2];
        Global.colorirGrid = f[3];
        Global.corLiquidada = f[4];
        Global.cadPCAMEM = f[5];
        Global.exigirPreenchimentoDadosFiscalizacao = f[6];
        Global.exigirFormularioObras = f[7];
        Global.bloquearRcmsCompra = f[8];
        Global.realizadoAbertura = f[9];
        Global.habilitarJustificativaCotacao = f[10];
        Global.bloquearRequisicaoSemCotacoes = f[11];
        Global.preencherGridAutomaticamente = f[12];
        Global.id_unidade = unidade;
        Global.Usuario.login = login;
        principal().exibirCorpoPadrao();
        buscar(painel(), "Número", "", "Número");
    }

    @AfterAll
    static void desconectar() {
        if (acesso != null) {
            acesso.desconectar();
        }
    }

    // ---- helpers

    /** A connection of the test's own, as FrmPrincipal hands one to the panels it builds. */
    private static Acesso acesso() throws Exception {
        if (acesso == null) {
            acesso = new Acesso(propriedades());
        }
        return acesso;
    }

    /**
     * Finds the RCMS panel that is showing in the main window, which is the one the default body
     * holds unless a test has replaced it.
     */
    private static RCMS painel() throws Exception {
        return achar(principal(), RCMS.class, Component::isShowing);
    }

    /** Fills the grid with a filter, its text and an order, as Buscar does, and returns the ID_RCMS of its rows. */
    private static List<String> buscar(RCMS r, String filtro, String texto, String ordem) throws Exception {
        naEdt(() -> {
            JComboBox ordenar = r.getTxtOrdenar();
            achar(r, JComboBox.class, c -> c != ordenar).setSelectedItem(filtro);
            ordenar.setSelectedItem(ordem);
            achar(r, JTextField.class, t -> true).setText(texto);
        });
        SwingUtilities.invokeLater(() -> r.preencherGrid(false));
        esperarEdt();
        if (janela(JDialog.class, d -> achar(d, JOptionPane.class, p -> true) != null) != null) {
            fail(filtro + "/" + ordem + ": " + responder(null));
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < r.getEddyModel().getRowCount(); i++) {
            ids.add(r.getChaveNaPosicao(i)[0]);
        }
        return ids;
    }

    /** Fills the grid with the one requisição (a row for each of its OFs) and selects its first row. */
    private static void selecionar(RCMS r, int id) throws Exception {
        // Also asserts that the first row is the requested requisição before selecting row 0.
        assertEquals(String.valueOf(id), buscar(r, "Número", String.valueOf(id), "Número").get(0));
        naEdt(() -> r.getTabelaListagem().setRowSelectionInterval(0, 0));
    }

    private static void fechar(Window w) throws Exception {
        naEdt(w::dispose);
    }

    /** Answers the next input box with a text and returns its question. */
    private static String informar(String texto) throws Exception {
        JOptionPane pane = esperar(() -> {
            JDialog d = janela(JDialog.class, w -> achar(w, JTextField.class, t -> true) != null);
            return d == null ? null : achar(d, JOptionPane.class, p -> true);
        });
        String pergunta = String.valueOf(pane.getMessage());
        naEdt(() -> {
            pane.setInputValue(texto);
            pane.setValue(JOptionPane.OK_OPTION);
        });
        return pergunta;
    }

    private static Object rcmsValor(String coluna, int id) throws Exception {
        return valor("select " + coluna + " from RCMS where ID_RCMS = ? and ID_EXERCICIO = 2026 and ID_ORGAO = '020000'", id);
    }

    /**
     * Joins the text of every text element on every page, one per line, so tests can look for a
     * sequence such as a description followed by the next elements' lines.
     */
    private static String texto(JasperPrint p) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage pg : p.getPages()) {
            for (JRPrintElement e : pg.getElements()) {
                if (e instanceof JRPrintText) {
                    sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    // ---- grid

    @Test
    void gradeFiltraPorCadaFiltroEOrdenaPorCadaOrdem() throws Exception {
        RCMS r = painel();
        String[][] casos = {{"Número", "5001"}, {"Data", "10/03/2026"}, {"Requerente", "REQ I5 A"}, {"Destino", "DESTINO I5"},
            {"Fornecedor", "ALFA I5"}, {"Ficha Número", "5001"}, {"Cód. material", "5001"}, {"Material", "PAPEL A4"},
            {"Menor Preço Global", "250,00"}, {"OF", "5001"}, {"Sub-elemento", "339039"}, {"Contrato", "50010026"}, {"Recurso", "05000"},
            {"Operador", "I5USER"}, {"Processo", "5001/26"}, {"Usuário", "I5USER"}, {"Observação", "OBS I5 A"}, {"Descrição", "PAPEL I5"}};
        // The filter combo holds the 18 cases, plus "Pendente", plus "PCA" and "MEM" when
        // cadPCAMEM is on, e.g. 18 + 3 = 21.
        assertEquals(casos.length + (Global.cadPCAMEM ? 3 : 1), achar(r, JComboBox.class, c -> c != r.getTxtOrdenar()).getItemCount());
        for (String[] c : casos) {
            List<String> ids = buscar(r, c[0], c[1], "Número");
            assertTrue(ids.contains("5001") && !ids.contains("5002"), c[0] + ": " + ids);
        }
        // The Pendente filter ignores the typed text and lists only pending requisições.
        List<String> pendentes = buscar(r, "Pendente", "qualquer", "Número");
        assertTrue(pendentes.contains("5002") && !pendentes.contains("5001"), pendentes.toString());

        // Every order must keep the same matching rows, for both a plain column filter and the
        // supplier filter.
        for (int i = 0; i < r.getTxtOrdenar().getItemCount(); i++) {
            String ordem = (String) r.getTxtOrdenar().getItemAt(i);
            assertTrue(buscar(r, "Requerente", "REQ I5", ordem).containsAll(List.of("5001", "5002", "5003")), ordem);
            assertTrue(buscar(r, "Fornecedor", "ALFA I5", ordem).contains("5001"), ordem);
        }
        List<String> ids = buscar(r, "Requerente", "REQ I5", "Número");
        // Ordering by Número lists the higher number first.
        assertTrue(ids.indexOf("5003") < ids.indexOf("5001"));
        ids = buscar(r, "Requerente", "REQ I5", "Data");
        assertTrue(ids.indexOf("5001") < ids.indexOf("5002"));

        selecionar(r, 5001);
        JTable t = r.getTabelaListagem();
        // PCA and MEM add two columns when cadPCAMEM is on.
        assertEquals(Global.cadPCAMEM ? 14 : 12, t.getColumnCount());
        // Reads the first row's cells from column 0 and columns 3 to 11, skipping 1 and 2.
        assertEquals(List.of("5001", "DESTINO I5", 5001, true, "33903900000", "05000", "250,00", false, false, "OBS I5 A"),
                List.of(t.getValueAt(0, 0), t.getValueAt(0, 3), t.getValueAt(0, 4), t.getValueAt(0, 5), t.getValueAt(0, 6), t.getValueAt(0, 7),
                        t.getValueAt(0, 8), t.getValueAt(0, 9), t.getValueAt(0, 10), t.getValueAt(0, 11)));
        // The colour legend's "Excluída" label is visible only while colorirGrid is on.
        assertEquals(Global.colorirGrid, achar(r, JLabel.class, l -> "Excluída".equals(l.getText())).isShowing());
    }

    @Test
    void gradeDeUmUsuarioComUnidadeMostraSoASuaUnidade() throws Exception {
        RCMS r = painel();
        Global.administrador = false;
        Global.id_unidade = "050000";
        Global.Usuario.login = "I5OUTRO";
        Global.usarFichaDespesa = true;
        assertEquals(List.of("5002", "5001"), buscar(r, "Requerente", "REQ I5", "Número"));
        Global.usarFichaDespesa = false;
        assertEquals(List.of("5003", "5002"), buscar(r, "Requerente", "REQ I5", "Número"));
        assertEquals(List.of(), buscar(r, "Fornecedor", "ALFA I5", "Número"));
        Global.administrador = true;
        assertEquals(List.of("5003", "5002", "5001"), buscar(r, "Requerente", "REQ I5", "Número"));
    }

    @Test
    void comPcaMemECoresAGradeMostraAsColunasEPintaComoALegenda() throws Exception {
        Global.cadPCAMEM = true;
        Global.colorirGrid = true;
        Global.corLiquidada = true;
        // built as FrmPrincipal builds it, without the automatic first fill (its colouring would run alongside ours)
        Global.preencherGridAutomaticamente = false;
        FrmPrincipal f = principal();
        // A fresh panel is built so the PCA/MEM columns and colouring settings above are in force
        // from its construction.
        RCMS r = new RCMS(acesso(), Global.PermissaoRcms.tudo);
        naEdt(() -> f.exibirPanel(r, "RCMS"));
        // Colouring stays off for the PCA and MEM searches so no colouring dialog runs while they
        // are checked.
        Global.colorirGrid = false;
        assertEquals(14, r.getTabelaListagem().getColumnCount());
        assertEquals("MEM", r.getTabelaListagem().getColumnName(13));
        // The "PCA" entry in the order combo only exists with cadPCAMEM on.
        assertEquals(List.of("5001"), buscar(r, "PCA", "PCA5001", "PCA"));
        assertTrue(buscar(r, "MEM", "MEM5001", "MEM").contains("5001"));

        Global.colorirGrid = true;
        List<String> ids = buscar(r, "Requerente", "COR I5", "Número");
        // Colouring finishes after the fill, so this waits for the "Colorindo grid" dialog to
        // close and the last row to have a foreground set.
        esperar(() -> janela(JDialog.class, d -> "Colorindo grid".equals(d.getTitle())) == null
                && r.getEddyModel().getRow(ids.size() - 1).getRowForeground() != null ? true : null);
        String[] legenda = {"Excluída", "Exportado", "Aguardando autorização do Gabinete", "Encaminhado para o Gabinete para autorização",
            "Autorizado", "RCMS pendente", "Cotação processo Licitatório", "RCMS não concluída", "Encaminhado para o Compras",
            "Parcialmente liquidada"};
        RCMSmnu mnu = achar(r, RCMSmnu.class, m -> true);
        // Legend entry i matches requisição 5101 + i. For example, index 9 is "Parcialmente
        // liquidada" on 5110, and each row must take its label's foreground colour.
        for (int i = 0; i < legenda.length; i++) {
            String texto = legenda[i];
            JLabel l = achar(mnu, JLabel.class, x -> texto.equals(x.getText()));
            assertTrue(l.isShowing(), texto);
            assertEquals(l.getForeground(), r.getEddyModel().getRow(ids.indexOf(String.valueOf(5101 + i))).getRowForeground(), texto);
        }
        // 5111, fully liquidated, is outside the legend and must be red.
        assertEquals(Color.RED, r.getEddyModel().getRow(ids.indexOf("5111")).getRowForeground());
    }

    // ---- Finalizada / Pendente, Visualizar Mensagens

    @Test
    void finalizadaEPendenteGravamNaRcmsEAMensagemAparece() throws Exception {
        RCMS r = painel();
        JTable t = r.getTabelaListagem();
        selecionar(r, 5201);
        // Column 9, Finalizada, can be edited only when finalizaRCMS is on, and each change is
        // written straight to RCMS.FINALIZADA.
        assertFalse(t.isCellEditable(0, 9));
        Global.finalizaRCMS = true;
        selecionar(r, 5201);
        assertTrue(t.isCellEditable(0, 9));
        naEdt(() -> t.setValueAt(Boolean.TRUE, 0, 9));
        assertEquals("S", rcmsValor("FINALIZADA", 5201));
        naEdt(() -> t.setValueAt(Boolean.FALSE, 0, 9));
        assertEquals("N", rcmsValor("FINALIZADA", 5201));

        // Posted later because checking Pendente opens the modal DlgMensagem, which would block a
        // synchronous call.
        SwingUtilities.invokeLater(() -> t.setValueAt(Boolean.TRUE, 0, 10));
        DlgMensagem dlg = aberta(DlgMensagem.class);
        // Confirming with an empty reason is refused with a message, and the dialog stays open.
        clicar(botao(dlg, "F6 - Ok"));
        assertEquals("Informe o motivo da pendência!", responder(null));
        naEdt(() -> achar(dlg, JTextArea.class, a -> true).setText("AGUARDANDO ORÇAMENTO I5"));
        clicar(botao(dlg, "F6 - Ok"));
        fechada(dlg);
        esperarEdt();
        // Only after the reason is given are PENDENTE and the reason written, and the cell stays
        // checked.
        assertEquals("S", rcmsValor("PENDENTE", 5201));
        assertEquals("AGUARDANDO ORÇAMENTO I5", rcmsValor("MENSAGEM_PENDENTE", 5201));
        assertEquals(Boolean.TRUE, t.getValueAt(0, 10));

        link(r, "Visualizar Mensagens");
        // For a pending requisição the message shows the stored reason, and unchecking clears
        // PENDENTE.
        assertEquals("RCMS Pendente.\n\nMotivo: AGUARDANDO ORÇAMENTO I5", responder(null));
        naEdt(() -> t.setValueAt(Boolean.FALSE, 0, 10));
        assertEquals("N", rcmsValor("PENDENTE", 5201));
    }

    @Test
    void visualizarMensagensDeRcmsAutorizadaENaoAutorizada() throws Exception {
        RCMS r = painel();
        selecionar(r, 5901);
        link(r, "Visualizar Mensagens");
        // The gabinete line is empty, while the compras line and the OF line show the
        // authorisation time and the OF's efetivação date with 00:00.
        assertEquals("Rcms encaminhado para o gabinete: \n\nRcms encaminhado para o compras: 11/03/2026 10:30\n\nRCMS autorizada. OF(s):\n5901 -> 12/03/2026 00:00",
                responder(null));
        selecionar(r, 5902);
        link(r, "Visualizar Mensagens");
        assertEquals("RCMS aguardando autorização.", responder(null));
        selecionar(r, 5903);
        link(r, "Visualizar Mensagens");
        assertEquals("RCMS autorizada.", responder(null));
    }

    // ---- Incluir / Alterar

    @Test
    void incluirEAlterarAbremORCMSCadEOFecharTrazAGrade() throws Exception {
        RCMS r = painel();
        naEdt(() -> r.getTabelaListagem().clearSelection());
        link(r, "Alterar");
        // Alterar needs a selected row.
        assertEquals("Selecione uma RCMS!", responder(null));

        Global.exigirPreenchimentoDadosFiscalizacao = true;
        Global.exigirFormularioObras = true;
        selecionar(r, 5301);
        link(r, "Alterar");
        // As administrador, Alterar on a requisição with an OF only warns, then opens RCMSCad in
        // place of the grid.
        assertTrue(responder(null).startsWith("Requisição já possui ordem de fornecimento."));
        RCMSCad cad = mostrado(r, RCMSCad.class);
        assertTrue(achar(cad, JLabel.class, l -> l.getText().contains("Requisição nº 5301/2026")) != null);
        assertFalse(r.getTabelaListagem().isShowing());
        // With exigirPreenchimentoDadosFiscalizacao and exigirFormularioObras on, these buttons
        // show the data seeded on 5301.
        clicar(botao(cad, "Dados da Fiscalização"));
        String fiscalizacao = responder(null);
        assertTrue(fiscalizacao.contains("Fiscal: FISCAL I5 - ENGENHEIRO") && fiscalizacao.contains("Prazo de execução: 90 DIAS"), fiscalizacao);
        clicar(botao(cad, "Formulário de Obras"));
        assertTrue(responder(null).contains("Licença ambiental: S"));
        clicar(botao(cad, "Fechar"));
        // Fechar removes RCMSCad and brings the grid back.
        esperar(() -> r.getTabelaListagem().isShowing() ? true : null);
        assertNull(achar(r, RCMSCad.class, c -> true));

        Global.administrador = false;
        Global.Usuario.login = "I5OUTRO";
        Global.bloquearRcmsCompra = true;
        link(r, "Alterar");
        // Dismisses the first of the two messages shown; the second carries the refusal.
        responder(null);
        // Not administrador, a different login and bloquearRcmsCompra on, so Alterar is refused
        // and the grid stays showing.
        assertTrue(responder(null).startsWith("A RCMS originou uma OF e você não pode mais alterá-la."));
        assertTrue(r.getTabelaListagem().isShowing());

        link(r, "Incluir");
        cad = mostrado(r, RCMSCad.class);
        assertNotNull(achar(cad, JLabel.class, l -> l.getText().contains("Nova requisição")));
        clicar(botao(cad, "Fechar"));
        esperar(() -> r.getTabelaListagem().isShowing() ? true : null);

        Global.realizadoAbertura = false;
        link(r, "Incluir");
        // With realizadoAbertura off, Incluir is refused before any form opens.
        assertEquals("Abertura não realizada. Entre em contato com o suporte da Eddydata.", responder(null));
    }

    // ---- Excluir, Estornar

    @Test
    void excluirCancelaPedeOMotivoEEstornarDesfaz() throws Exception {
        RCMS r = painel();
        selecionar(r, 5401);
        link(r, "Excluir");
        // A requisição that has an OF cannot be deleted.
        assertEquals("A RCMS selecionada virou OF e não pode ser removida!", responder(null));

        selecionar(r, 5402);
        link(r, "Excluir");
        assertEquals("Deseja remover o item selecionado?", responder("Sim"));
        DlgMotivoExclusao dlg = aberta(DlgMotivoExclusao.class);
        // SITUACAO is already CANCELADA while the reason dialog is still open; EXCLUIDA and the
        // reason are written only after F6 - Ok.
        assertEquals("CANCELADA", rcmsValor("SITUACAO", 5402));
        naEdt(() -> achar(dlg, JTextArea.class, a -> true).setText("DUPLICADA I5"));
        clicar(botao(dlg, "F6 - Ok"));
        fechada(dlg);
        esperarEdt();
        assertEquals("S", rcmsValor("EXCLUIDA", 5402));
        assertEquals("DUPLICADA I5", rcmsValor("JUSTIFICATIVA_ADM", 5402));
        // The deleted row is drawn light grey.
        assertEquals(Color.LIGHT_GRAY, r.getEddyModel().getRow(0).getRowForeground());
        link(r, "Visualizar Mensagens");
        assertEquals("RCMS excluída.\nDUPLICADA I5", responder(null));
        link(r, "Excluir");
        assertEquals("A RCMS selecionada já foi removida!", responder(null));

        selecionar(r, 5952);
        // Estornar is a button on the panel rather than a menu link, and it accepts only deleted
        // requisições.
        clicar(botao(r, "Estornar RCMS"));
        assertEquals("Requisição selecionada não está excluída! Não é possível estornar.", responder(null));
        selecionar(r, 5951);
        clicar(botao(r, "Estornar RCMS"));
        assertEquals("Deseja realizar o estorno da requisição selecionada?", sim());
        assertEquals("RCMS estornada com sucesso!", responder(null));
        // After confirming, the estorno sets EXCLUIDA back to "N".
        assertEquals("N", rcmsValor("EXCLUIDA", 5951));
    }

    // ---- Imprimir Requisições

    @Test
    void imprimirRequisicoesSegueARegraDasTresCotacoes() throws Exception {
        RCMS r = painel();
        // With justification enabled and blocking off, a requisição with fewer than 3 quotes asks
        // for a reason before printing.
        Global.habilitarJustificativaCotacao = true;
        Global.bloquearRequisicaoSemCotacoes = false;
        selecionar(r, 5501);
        link(r, "Imprimir Requisições");
        assertEquals("RCMS com menos de 3 Cotações, justifique o motivo para permitir impressão", informar("curta"));
        // "curta" has 5 characters and is rejected, since at least 10 are required.
        assertEquals("Atenção!\nA justificativa deve ter pelo menos 10 caracteres!", responder(null));
        link(r, "Imprimir Requisições");
        informar("  FORNECEDOR EXCLUSIVO I5  ");
        DlgEmissaoRCMS dlg = aberta(DlgEmissaoRCMS.class);
        assertNotNull(achar(dlg, JLabel.class, l -> l.getText().contains("Requisição: 5501/2026")));
        fechar(dlg);
        // The reason is stored trimmed of its surrounding spaces.
        assertEquals("FORNECEDOR EXCLUSIVO I5", rcmsValor("JUSTIFICATIVA_COTACAO", 5501));
        // Once the reason is stored, printing again opens the dialog without asking.
        link(r, "Imprimir Requisições");
        fechar(aberta(DlgEmissaoRCMS.class));

        // 5503 has three quotes, so no reason is asked.
        selecionar(r, 5503);
        link(r, "Imprimir Requisições");
        dlg = aberta(DlgEmissaoRCMS.class);
        assertNotNull(achar(dlg, JLabel.class, l -> l.getText().contains("Requisição: 5503/2026")));
        fechar(dlg);

        Global.habilitarJustificativaCotacao = false;
        Global.bloquearRequisicaoSemCotacoes = true;
        Global.administrador = false;
        selecionar(r, 5502);
        link(r, "Imprimir Requisições");
        // With blocking on and no administrador, printing is refused until AUTORIZADA_IMPRESSAO is
        // "S" on the requisição.
        assertEquals("RCMS com menos de 3 cotações não autorizada para impressão, contate um administrador", responder(null));
        executar("update RCMS set AUTORIZADA_IMPRESSAO = 'S' where ID_RCMS = 5502 and ID_EXERCICIO = 2026");
        link(r, "Imprimir Requisições");
        fechar(aberta(DlgEmissaoRCMS.class));
    }

    // ---- cotação

    /** The header shows each purchasing contact with its own phone. */
    @Test
    void impressaoParaCotacaoMostraOsItensDaRcmsSelecionada() throws Exception {
        executar("update EXERCICIO set COMPRAS_CONTATO1_NOME = 'ANA I5', COMPRAS_CONTATO1_TELEFONE = '1633331111', COMPRAS_CONTATO2_NOME = 'RUI I5', "
                + "COMPRAS_CONTATO2_TELEFONE = '1633332222' where ID_EXERCICIO = 2026");
        RCMS r = painel();
        naEdt(() -> r.getTabelaListagem().clearSelection());
        link(r, "Impressão p/ Cotação");
        assertEquals("Selecione uma requisição!", responder(null));

        selecionar(r, 5601);
        link(r, "Impressão p/ Cotação");
        // Answering yes to both questions makes the report use the materials' descriptions for
        // licitação and sort the items alphabetically, which puts CANETA before PAPEL.
        assertEquals("Deseja imprimir materiais com descrição para licitação?", sim());
        assertEquals("Deseja ordenar os itens por ordem alfabética?", sim());
        String texto = texto(exibido());
        assertTrue(texto.contains("orgao: PREFEITURA MUNICIPAL") && texto.contains("destino: DESTINO I5"), texto);
        assertTrue(texto.contains("fone_contato1: Fone: 1633331111") && texto.contains("fone_contato2: Fone: 1633332222"), texto);
        int caneta = texto.indexOf("CANETA ESFEROGRAFICA AZUL\n500.2\n5601\n");
        assertTrue(caneta >= 0 && caneta < texto.indexOf("PAPEL SULFITE A4 PARA LICITACAO\n500.1\n5601\n"), texto);
    }

    @Test
    void cotacaoPorGrupoJuntaAsRcmsEscolhidas() throws Exception {
        RCMS r = painel();
        link(r, "Impressão p/ Cotação por grupo");
        DlgSelecionarRcms dlg = aberta(DlgSelecionarRcms.class);
        EddyNumericField codigo = achar(dlg, EddyNumericField.class, c -> true);
        for (String id : new String[]{"5601", "5602"}) {
            naEdt(() -> {
                codigo.setText(id);
                codigo.postActionEvent();
            });
        }
        assertEquals(List.of("5601", "5602"), new ArrayList<>(dlg.selectedRCMS));
        clicar(botao(dlg, "F7 - Visualizar"));
        // Answering no makes the report use the item descriptions typed on the requisições, e.g.
        // "BORRACHA I5" and not the material's own description.
        assertEquals("Deseja imprimir materiais com descrição para licitação?", nao());
        String texto = texto(exibido());
        fechada(dlg);
        int borracha = texto.indexOf("BORRACHA I5\n500.2\n");
        assertTrue(borracha >= 0 && borracha < texto.indexOf("CANETA I5 AZUL\n500.2\n") && texto.indexOf("CANETA I5 AZUL") < texto.indexOf("PAPEL I5\n500.1\n"), texto);
        // Counts the occurrences of the joined numbers "5601, 5602" as the number of pieces left
        // by split, minus one.
        assertEquals(3, texto.split("5601, 5602").length - 1, texto);
    }

    // ---- Imprimir OFs, Requisição Texto

    @Test
    void imprimirOfsTrazAFaixaDeOfsDaRcms() throws Exception {
        RCMS r = painel();
        selecionar(r, 5701);
        link(r, "Imprimir OFs");
        DlgImprimirCompra dlg = aberta(DlgImprimirCompra.class);
        // The OF range is filled with the lowest and highest OF of requisição 5701, and the OF
        // option is checked.
        assertEquals(List.of(true, "5701", "5702"), List.of(dlg.ckOf.isSelected(), dlg.txtOf1.getText(), dlg.txtOf2.getText()));
        fechar(dlg);
    }

    @Test
    void requisicaoEmTextoMostraItensFornecedoresETotais() throws Exception {
        RCMS r = painel();
        naEdt(() -> r.getTabelaListagem().clearSelection());
        link(r, "Impressão Requisição Texto");
        assertEquals("Selecione uma RCMS!", responder(null));

        selecionar(r, 5801);
        link(r, "Impressão Requisição Texto");
        DlgTextoSemFormatacao dlg = aberta(DlgTextoSemFormatacao.class);
        String texto = achar(dlg, JTextArea.class, a -> true).getText();
        fechar(dlg);
        for (String s : new String[]{"PREFEITURA MUNICIPAL\n", "RCMS Nº: 5801\nFicha: 5001\nTipo: ORDINÁRIO\nData: 10/03/2026",
            "Modalidade: DISPENSA I5", "Estoque: ALMOXARIFADO I5\nDestino: DESTINO I5", "Recurso: 05000 RECURSO I5",
            "Item 1:\nQuantidade: 4.0\n5001 - PAPEL A4 I5", "Fornecedor 1:  ALFA I5 - CPF/CNPJ: 00000000005001\nItem 1:  50,00\nItem 2:  10,00",
            "Fornecedor 2:  BETA I5", "Total:  330,00\nTotal com Desconto:  320,00", "Apuração total de menor custo:  R$280,00",
            "Apuração total de custo médio:  R$315,00", "Observação:  OBS TXT I5"}) {
            assertTrue(texto.contains(s), s + "\n---\n" + texto);
        }

        selecionar(r, 5802);
        link(r, "Impressão Requisição Texto");
        dlg = aberta(DlgTextoSemFormatacao.class);
        texto = achar(dlg, JTextArea.class, a -> true).getText();
        fechar(dlg);
        // Tipo "E" shows ESTIMATIVA, and with no quotes the lowest-cost total is zero.
        assertTrue(texto.contains("RCMS Nº: 5802") && texto.contains("Tipo: ESTIMATIVA") && texto.contains("Apuração total de menor custo:  R$0,00"), texto);
    }

    // ---- xls

    @Test
    void gerarXlsParaCotacaoGravaOArquivoEscolhido() throws Exception {
        RCMS r = painel();
        naEdt(() -> r.getTabelaListagem().clearSelection());
        clicar(botao(r, "Gerar xls para cotação"));
        assertEquals("Selecione uma requisição!", responder(null));

        File arquivo = new File("target/rcms-5961.xls").getAbsoluteFile();
        // The file is deleted first, so the wait below passes only once the new file has been
        // written.
        arquivo.delete();
        selecionar(r, 5961);
        clicar(botao(r, "Gerar xls para cotação"));
        JFileChooser fc = escolherArquivo(arquivo);
        // Waits for both the written file and the chooser to close, then for the event thread,
        // before reading the workbook.
        esperar(() -> arquivo.length() > 0 && !fc.isShowing() ? true : null);
        esperarEdt();
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(arquivo))) {
            List<String> titulo = new ArrayList<>();
            // The first five rows carry the title in column D (index 3).
            for (int i = 0; i < 5; i++) {
                titulo.add(wb.getSheetAt(0).getRow(i).getCell(3).getStringCellValue());
            }
            assertEquals(List.of("PREFEITURA MUNICIPAL", "SP", "Divisão de Requisições de Materiais e Serviços", "RCMS N.º  5961",
                    "MAPA DE PREÇOS - N.º 5961/2026"), titulo);
            assertEquals("VALOR UNITÁRIO", wb.getSheetAt(0).getRow(5).getCell(4).getStringCellValue());
            // Sheet row index 6 is spreadsheet row 7, so the first item's total formula multiplies
            // C7 by E7 (quantity by unit value), and the second item's row uses row 8.
            HSSFRow l = wb.getSheetAt(0).getRow(6);
            assertEquals(List.of("5001", "RESMA", "2", "PAPEL I5", "(C7*E7)"), List.of(l.getCell(0).getStringCellValue(),
                    l.getCell(1).getStringCellValue(), l.getCell(2).getStringCellValue(), l.getCell(3).getStringCellValue(), l.getCell(6).getCellFormula()));
            assertEquals("(C8*E8)", wb.getSheetAt(0).getRow(7).getCell(6).getCellFormula());
        }
    }
}
