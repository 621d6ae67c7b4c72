/*
 * Tests the supplier register, the Consulta menu screens and the supplier search dialog against a
 * shared database, driving a running main window from Programa. The @BeforeAll method upserts
 * fixed rows in the 7000 range: tipos, a supplier, materials, a licitação with a winning quote and
 * a contract, three requisições, an OF and two custom queries. Every test then reads those rows.
 * Each test changes Swing components on the event thread through naEdt or depois, then checks both
 * the screens and the tables behind them. The Credor/Fornecedor tests put the main window back to
 * its default body with corpoPadrao in finally. The last Consulta test restores the parameters it
 * switched on.
 */
package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rcms.Programa.*;

import componente.Acesso;
import componente.CampoValor;
import componente.Util;

import consulta.DlgPspQtdeRCMS;
import consulta.DlgPsqFornecedor;
import consulta.DlgRCMSsEmAberto;
import consulta.FrmConsultaMaterial;

import contabil.consultapersonalizada.FrmExibirConsultaPersonalizada;

import eddydata.modelo.Login2;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Credor/Fornecedor, the Consulta menu and the supplier picker DlgPsqFornecedor. Rows with ids 7000..7999. */
class FornecedorConsultaTest {

    /**
     * CPF/CNPJ of the supplier that fornecedorIncluidoComCnaeECei creates. That test finds the
     * generated id by this value, and its finally block deletes the supplier and its CNAEs and
     * CEIs by it, so no fixture row may carry it.
     */
    private static final String CNPJ_NOVO = "11444777000161";

    /**
     * Runs once before the tests. Each upsert's matching clause names the key, so running the
     * class again over rows left by an earlier run updates them instead of failing on duplicate
     * keys.
     */
    @BeforeAll
    static void dados() throws Exception {
        // Both tipos are chosen in the form by id through selecionar: 7001 for the CPF case, 7002
        // for the others.
        executar("update or insert into FORNECEDOR_TIPO (ID_TIPO, NOME, OBRIGATORIO) values (7001, 'PESSOA FÍSICA', 'S') matching (ID_TIPO)");
        executar("update or insert into FORNECEDOR_TIPO (ID_TIPO, NOME, OBRIGATORIO) values (7002, 'PESSOA JURÍDICA', 'S') matching (ID_TIPO)");
        // Supplier 7001 is the row found by the name filter, opened by Alterar, shown in consulta
        // mode and delivered by DlgPsqFornecedor. Its CPF_CNPJ is reused by the duplicate case of
        // the refusal test, and RUA SETE is the address the picker hands back.
        executar("update or insert into FORNECEDOR (ID_FORNECEDOR, ID_ORGAO, NOME, FANTASIA, ID_TIPO, CPF_CNPJ, FONE_DDD, FONE, ENDERECO, NUMERO, BAIRRO, "
                + "CEP, CIDADE, ESTADO, CREDOR) values (7001, '020000', 'PAPELARIA SETE LTDA', 'SETE PAPEIS', 7002, '11222333000181', '16', '33334444', "
                + "'RUA SETE', 7, 'CENTRO', '14400000', 'FRANCA', 'SP', 'N') matching (ID_FORNECEDOR, ID_ORGAO)");
        // Both material names begin with SETE CANETA, so a search for "sete caneta" lists two rows
        // while "sete caneta azul" matches only 7000001.
        executar("update or insert into ESTOQUE_GRUPO (ID_GRUPO, NOME) values (7001, 'EXPEDIENTE SETE') matching (ID_GRUPO)");
        executar("update or insert into ESTOQUE_MATERIAL (ID_MATERIAL, NOME, UNIDADE, ID_GRUPO, INATIVO) values ('7000001', 'SETE CANETA AZUL', 'UN', 7001, 'N') matching (ID_MATERIAL)");
        // INATIVO is null here instead of 'N', yet materiaisComSaldoELicitacoes still expects this
        // material in its list.
        executar("update or insert into ESTOQUE_MATERIAL (ID_MATERIAL, NOME, UNIDADE, ID_GRUPO, INATIVO) values ('7000002', 'SETE CANETA VERMELHA', 'CX', 7001, null) matching (ID_MATERIAL)");
        // Process, item for material 7000001, winning quote by supplier 7001 and a contract ending
        // in 2099 form the chain that the licitações tab of the material query shows.
        executar("update or insert into LICITACAO_PROCESSO (ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, PROCESSO, OBJETO) values ('70012026', 7, '020000', 2026, '7001/2026', 'CANETAS SETE') matching (ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO)");
        executar("update or insert into LICITACAO_PROCESSO_ITEM (ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_MATERIAL) values (7001, '70012026', 7, '020000', 2026, '7000001') matching (ID_PROCESSO_ITEM)");
        // The quote below is a plain insert with no matching clause, so the earlier one is deleted
        // first; otherwise a second run would hold two quotes for item 7001.
        executar("delete from LICITACAO_COTACAO where ID_PROCESSO_ITEM = 7001");
        executar("insert into LICITACAO_COTACAO (ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, VENCEDOR) values (7001, '70012026', 7, '020000', 2026, 7001, 2)");
        // DT_TERMINO lies far ahead so the contract stays current whatever day the test runs.
        executar("update or insert into CONTABIL_CONTRATO (ID_CONTRATO, ID_ORGAO, ID_FORNECEDOR, ID_LICITACAO, ID_MODALIDADE, DT_TERMINO) values ('70012026', '020000', 7001, '70012026', 7, '2099-12-31') matching (ID_CONTRATO, ID_ORGAO)");
        // The destino that Quantidade de RCMS finds by typing the prefix "escola se", which fills
        // txtCodDestino with 7001.
        executar("update or insert into ESTOQUE_DESTINO (ID_DESTINO, NOME) values (7001, 'ESCOLA SETE') matching (ID_DESTINO)");
        // 7001 open; 7002 has an OF; 7003 excluded
        String[][] rcms = {{"7001", "2026-03-10", "N"}, {"7002", "2026-04-10", "N"}, {"7003", "2026-04-11", "S"}};
        // Worked counts for quantidadeDeRcmsComFiltros: numbers 7001..7003 minus the excluded 7003
        // give 2; the April period then drops 7001 (10 March), leaving only 7002, so 1.
        for (String[] r : rcms) {
            executar("update or insert into RCMS (ID_RCMS, ID_EXERCICIO, ID_ORGAO, DATA, REQUERENTE, ID_DESTINO, EXCLUIDA) values (?, 2026, '020000', ?, 'REQUERENTE SETE', 7001, ?) "
                    + "matching (ID_RCMS, ID_EXERCICIO, ID_ORGAO)", Integer.valueOf(r[0]), r[1], r[2]);
        }
        // OF 7001 points at requisição 7002, which is why RCMSs em aberto leaves 7002 out.
        executar("update or insert into COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, ID_FORNECEDOR) values (7001, 2026, '020000', 7002, 7001) matching (ID_COMPRA, ID_EXERCICIO, ID_ORGAO)");
        // Custom query 7001 is filed under this menu. Query 7002 has a null ID_CONSULTA_MENU and
        // must therefore sit straight under Consultas Personalizadas.
        executar("update or insert into CONSULTA_MENU (ID_CONSULTA_MENU, NOME) values (7001, 'COMPRAS SETE') matching (ID_CONSULTA_MENU)");
        executar("update or insert into CONSULTA_PERSONALIZADA (ID_CONSULTA, ID_APLICATIVO, ID_CONSULTA_MENU, NOME) values (7001, 'RCMS', 7001, 'OFS SETE') matching (ID_CONSULTA)");
        executar("update or insert into CONSULTA_PERSONALIZADA (ID_CONSULTA, ID_APLICATIVO, ID_CONSULTA_MENU, NOME) values (7002, 'RCMS', null, 'AVULSA SETE') matching (ID_CONSULTA)");
    }

    // ---- helpers

    private static void tecla(JComponent c, int codigo) {
        // Builds a KEY_PRESSED event with no modifiers and an undefined char, and hands it
        // straight to each listener added with addKeyListener. Nothing goes through the event
        // queue, so input-map key bindings never see it, and the listeners run on the caller's
        // thread; callers wrap it in naEdt or depois.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
        for (java.awt.event.KeyListener l : c.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    /**
     * Scans every item comparing its CampoValor id. It has no break, so with duplicate ids the
     * last match stays selected; with no match the selection is left as it was. Every item must be
     * a CampoValor or the cast throws.
     */
    private static void selecionar(JComboBox<?> combo, String id) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (id.equals(((CampoValor) combo.getItemAt(i)).getId())) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Opens the list through the menu item, then waits until the Fornecedor panel shows in the
     * main window and returns it.
     */
    private static Fornecedor abrirFornecedores(FrmPrincipal f) throws Exception {
        clicar(item("Credor/Fornecedor"));
        return mostrado(f, Fornecedor.class);
    }

    /** Fills a pessoa jurídica's form with what salvar asks for. */
    private static void preencher(FornecedorCad cad, String tipo, String cpfCnpj, String nome, String endereco) throws Exception {
        // All fields are set in one event-thread block. Phone, number, bairro, CEP, city and UF
        // are fixed; only tipo, identification, name and address vary, so the refusal test can
        // blank the address alone.
        naEdt(() -> {
            selecionar(cad.txtTipo, tipo);
            cad.txtCPFCNPJ.setText(cpfCnpj);
            cad.txtNome.setText(nome);
            cad.txtDDD.setText("16");
            cad.txtFone.setText("37001234");
            cad.txtEndereco.setText(endereco);
            cad.txtNumero.setText("77");
            cad.txtBairro.setText("CENTRO");
            cad.txtCEP.setText("14400000");
            cad.txtCidade.setText("FRANCA");
            cad.txtUF.setSelectedIndex(26);
        });
    }

    // ---- Credor/Fornecedor

    /**
     * The list filtered by name; a new supplier saved on leaving the first tab, given two CNAEs (one principal) and a CEI; Salvar &
     * Novo saves it and opens a blank form, with neither its CNAEs nor its CEI.
     */
    @Test
    void fornecedorIncluidoComCnaeECei() throws Exception {
        // Programa.principal gives the main window the helpers drive.
        FrmPrincipal f = Programa.principal();
        try {
            Fornecedor lista = abrirFornecedores(f);
            // Filter option 1 with a lower-case text still finds the upper-case stored name, so
            // the name search ignores case.
            naEdt(() -> {
                ((JComboBox<?>) campo(lista, "txtFiltrar")).setSelectedIndex(1);
                ((JTextField) campo(lista, "txtBuscar")).setText("papelaria sete");
            });
            clicar(botao(lista, "Buscar"));
            // The lambda yields null rather than false while the row count differs from 1, which
            // is what esperar waits on.
            esperar(() -> lista.getEddyModel().getRowCount() == 1 ? true : null);
            assertEquals("PAPELARIA SETE LTDA", lista.getEddyModel().getValueAt(0, 1));

            link(lista, "Incluir");
            FornecedorCad cad = mostrado(lista, FornecedorCad.class);
            preencher(cad, "7002", CNPJ_NOVO, "COMERCIO SETE LTDA", "AVENIDA SETE");
            JTabbedPane abas = campo(cad, "jTabbedPane1");
            assertEquals("Cadastro", abas.getTitleAt(0));
            // No save button is pressed. Leaving the Cadastro tab is what writes the new supplier,
            // so the next line polls for its row by CPF_CNPJ and then checks that the form's key
            // became that id.
            depois(() -> abas.setSelectedIndex(1));
            Object id = esperar(() -> valor("select ID_FORNECEDOR from FORNECEDOR where CPF_CNPJ = ? and ID_ORGAO = '020000'", CNPJ_NOVO));
            assertEquals(String.valueOf(id), cad.getChaveValor()[0]);

            // The CNAE panel is looked up inside the form only after the save, since the CNAEs
            // hang on the supplier id.
            FornecedorCnae cnae = mostrado(cad, FornecedorCnae.class);
            JTable tblCnae = achar(cnae, JTable.class, t -> true);
            // Each code is typed into the panel's first text field and added with its own click,
            // so two rows are written.
            for (String codigo : new String[]{"4761003", "4751201"}) {
                naEdt(() -> achar(cnae, JTextField.class, t -> true).setText(codigo));
                depois(() -> botao(cnae, "Adicionar").doClick());
            }
            // Row 1 is marked principal, and the query then finds 4761003, the code added first,
            // as principal. The grid therefore does not keep the order of addition.
            naEdt(() -> tblCnae.setRowSelectionInterval(1, 1));
            depois(() -> botao(cnae, "Marcar principal").doClick());
            assertEquals("4761003", valor("select CNAE from FORNECEDOR_CNAE where ID_FORNECEDOR = ? and ID_ORGAO = '020000' and PRINCIPAL = 'S'", id));
            assertEquals(2, ((Number) valor("select count(*) from FORNECEDOR_CNAE where ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id)).intValue());

            // Tab 2 holds the CEI grid; isShowing proves the tab switch took effect before
            // editing.
            depois(() -> abas.setSelectedIndex(2));
            JTable cei = campo(cad, "tblCEI");
            assertTrue(cei.isShowing());
            // The CEI is typed into the editor of row 0. The down arrow sent through tecla ends
            // the edit, and the row is written at once with ATIVO 'S', before any form save.
            naEdt(() -> {
                cei.editCellAt(0, 0);
                ((JTextComponent) cei.getEditorComponent()).setText("700000000001");
            });
            depois(() -> tecla(cei, KeyEvent.VK_DOWN));
            assertEquals("S", valor("select ATIVO from FORNECEDOR_CEI where CEI = '700000000001' and ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id));

            // Salvar & Novo saves and clears the form. A null key marks the blank form, and
            // esperarEdt lets the grids refresh before they are read.
            clicar(botao(cad, "F3-Salvar & Novo"));
            esperar(() -> cad.getChaveValor() == null ? true : null);
            esperarEdt();
            // After the clear the CNAE grid is empty, while the CEI grid keeps one entry row whose
            // first cell is blank.
            assertEquals(Arrays.asList(0, 1, ""), Arrays.asList(tblCnae.getRowCount(), cei.getRowCount(), Util.extrairStr(cei.getValueAt(0, 0))));
            // Cancelar closes the blank form; the checks below prove the supplier saved earlier
            // kept what was typed.
            clicar(botao(cad, "Cancelar"));
            fechada(cad);
            assertEquals("COMERCIO SETE LTDA", valor("select NOME from FORNECEDOR where ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id));
            // One concatenated query checks address, number, CEP, state and DDD together.
            assertEquals("AVENIDA SETE|77|14400000|SP|16", valor("select ENDERECO || '|' || NUMERO || '|' || CEP || '|' || ESTADO || '|' || FONE_DDD "
                    + "from FORNECEDOR where ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id));
            // Sair leaves the list, and the main window goes back to its RCMS body.
            link(lista, "Sair");
            mostrado(f, RCMS.class);
        } finally {
            // The id from the try block is out of scope here, so it is looked up again by CNPJ.
            // Deletes run child tables first: CEIs, then CNAEs, then the supplier.
            Object id = valor("select ID_FORNECEDOR from FORNECEDOR where CPF_CNPJ = ? and ID_ORGAO = '020000'", CNPJ_NOVO);
            executar("delete from FORNECEDOR_CEI where ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id);
            executar("delete from FORNECEDOR_CNAE where ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id);
            executar("delete from FORNECEDOR where ID_FORNECEDOR = ? and ID_ORGAO = '020000'", id);
            corpoPadrao(f);
        }
    }

    /** Salvar refuses a bad CPF, a CNPJ another supplier has (the count of duplicates), a missing address and a PIS with a letter; nothing is written. */
    @Test
    void cpfInvalidoIdentificacaoRepetidaECampoFaltandoSaoRecusados() throws Exception {
        FrmPrincipal f = Programa.principal();
        try {
            Fornecedor lista = abrirFornecedores(f);
            link(lista, "Incluir");
            FornecedorCad cad = mostrado(lista, FornecedorCad.class);
            // Columns: tipo id, identification, address, expected message, PIS. The cases are an
            // 11-digit number under tipo 7001, supplier 7001's own CNPJ, a blank address and a PIS
            // holding a letter.
            String[][] casos = {{"7001", "12345678900", "RUA SETE", "CPF inválido!", ""},
                {"7002", "11222333000181", "RUA SETE", "A identificação digitada já está sendo utilizada em outro cadastro!", ""},
                {"7002", "11444777000242", "", "É necessário digitar um endereço!", ""},
                {"7002", "11444777000242", "RUA SETE", "PIS Inválido!", "1234567890A"}};
            // The same form serves every case; preencher overwrites the previous case's fields, so
            // only the field under test is wrong each time.
            for (String[] c : casos) {
                preencher(cad, c[0], c[1], "RECUSADO SETE", c[2]);
                // preencher leaves txtPis alone, so it is set here: blank for the first three
                // cases, bad only in the last.
                naEdt(() -> ((JTextField) campo(cad, "txtPis")).setText(c[4]));
                clicar(botao(cad, "F7-Salvar & Fechar"));
                // Each save first asks about the empty CNAE code. sim answers yes so validation
                // goes on, and responder(null) closes the following message and returns its text.
                assertEquals("ATENCÃO, o campo código cnae não foi preenchido. deseja continuar?", sim());
                assertEquals(c[3], responder(null));
                // The form staying open is the refusal; the query after the loop confirms that
                // none of the four names was written.
                assertTrue(cad.isShowing());
            }
            assertNull(valor("select 1 from FORNECEDOR where NOME = 'RECUSADO SETE'"));
            clicar(botao(cad, "Cancelar"));
            fechada(cad);
        } finally {
            corpoPadrao(f);
        }
    }

    /**
     * Alterar loads the supplier and saves a change; a CEI added in its grid shows the Ativo it was saved with, so a key pressed
     * in the grid afterwards starts editing that row (the blank cell made alterarCEI throw); the form in consulta mode shows the
     * supplier with no buttons and saves nothing.
     */
    @Test
    void fornecedorAlteradoComCeiEVistoEmConsulta() throws Exception {
        FrmPrincipal f = Programa.principal();
        // Existing CEIs of 7001 are removed so the new one is the only row and lands in row 0 of
        // the grid.
        executar("delete from FORNECEDOR_CEI where ID_FORNECEDOR = 7001 and ID_ORGAO = '020000'");
        try {
            Fornecedor lista = abrirFornecedores(f);
            JTable grade = lista.getTabelaListagem();
            // The list order is not fixed, so the row is found by its id in column 0 before
            // selecting it.
            naEdt(() -> {
                int i = coluna(grade, 0).indexOf("7001");
                grade.setRowSelectionInterval(i, i);
            });
            link(lista, "Alterar");
            FornecedorCad cad = mostrado(lista, FornecedorCad.class);
            assertEquals("PAPELARIA SETE LTDA", cad.txtNome.getText());
            // The stored CNPJ comes back shown with its mask.
            assertEquals("11.222.333/0001-81", cad.txtCPFCNPJ.getText());
            naEdt(() -> cad.txtFantasia.setText("SETE PAPEIS ALTERADA"));

            JTabbedPane abas = campo(cad, "jTabbedPane1");
            naEdt(() -> abas.setSelectedIndex(2));
            JTable cei = campo(cad, "tblCEI");
            // A CEI added while altering is written at once: the query sees ATIVO 'S' and the grid
            // shows SIM before the form is saved.
            naEdt(() -> {
                cei.editCellAt(0, 0);
                ((JTextComponent) cei.getEditorComponent()).setText("700000000002");
            });
            depois(() -> tecla(cei, KeyEvent.VK_DOWN));
            assertEquals("S", valor("select ATIVO from FORNECEDOR_CEI where ID_FORNECEDOR = 7001 and ID_ORGAO = '020000' and CEI = '700000000002'"));
            assertEquals("SIM", cei.getValueAt(0, 1));
            // A key typed on the saved row must start editing it, which leaves cell (0, 0)
            // editable.
            naEdt(() -> tecla(cei, KeyEvent.VK_A));
            assertTrue(cei.getModel().isCellEditable(0, 0));

            clicar(botao(cad, "F7-Salvar & Fechar"));
            assertEquals("ATENCÃO, o campo código cnae não foi preenchido. deseja continuar?", sim());
            fechada(cad);
            assertEquals("SETE PAPEIS ALTERADA", valor("select FANTASIA from FORNECEDOR where ID_FORNECEDOR = 7001 and ID_ORGAO = '020000'"));

            // The main window's acesso field is read through campo, so the form can be built the
            // way the menu would build it.
            Acesso acesso = campo(f, "acesso");
            // A one-element array lets the event-thread lambda hand back the form it creates,
            // since a lambda cannot assign a local.
            FornecedorCad[] feita = new FornecedorCad[1];
            // The last-but-one argument true opens the form in consulta mode for supplier 7001.
            naEdt(() -> f.exibirPanel(feita[0] = new FornecedorCad(acesso, new String[]{"7001", "'020000'"}, "020000", true, Global.Usuario.login), "Fornecedor"));
            FornecedorCad consulta = feita[0];
            assertEquals("SETE PAPEIS ALTERADA", consulta.txtFantasia.getText());
            // In consulta mode botao finds neither the save button nor the CNAE panel's Adicionar.
            assertNull(botao(consulta, "F7-Salvar & Fechar"));
            naEdt(() -> ((JTabbedPane) campo(consulta, "jTabbedPane1")).setSelectedIndex(1));
            assertNull(botao(consulta, "Adicionar"));
            naEdt(() -> consulta.txtFantasia.setText("NAO GRAVA"));
            // aplicar returns false and the stored Fantasia is unchanged, so a field edited in
            // consulta mode is never written.
            assertFalse(consulta.aplicar());
            assertEquals("SETE PAPEIS ALTERADA", valor("select FANTASIA from FORNECEDOR where ID_FORNECEDOR = 7001 and ID_ORGAO = '020000'"));
        } finally {
            corpoPadrao(f);
        }
    }

    // ---- Consulta menu

    /**
     * Materiais: materials found by name with their saldo; the licitações tab lists the current contract of the chosen one; closing
     * the window closes its connection. A search by a name that only one material has confirms it without showing the window.
     */
    @Test
    void materiaisComSaldoELicitacoes() throws Exception {
        Programa.principal();
        // Snapshot of the open connections, compared after the window closes to show that its
        // connection was released.
        Object conexoes = conexoes();
        // Saldos are written for the estoque in Global.id_estoque, which the query window is
        // expected to read.
        executar("update or insert into ESTOQUE_SALDO (ID_ESTOQUE, ID_MATERIAL, SALDO) values (?, '7000001', 12.5) matching (ID_ESTOQUE, ID_MATERIAL)", Global.id_estoque);
        executar("update or insert into ESTOQUE_SALDO (ID_ESTOQUE, ID_MATERIAL, SALDO) values (?, '7000002', 3) matching (ID_ESTOQUE, ID_MATERIAL)", Global.id_estoque);
        clicar(item("Materiais"));
        FrmConsultaMaterial frm = aberta(FrmConsultaMaterial.class);
        try {
            JTextField busca = campo(frm, "txtBusca");
            JTable tbl = campo(frm, "tblPrincipal");
            naEdt(() -> {
                busca.setText("sete caneta");
                // Enter in the search field runs the search.
                tecla(busca, KeyEvent.VK_ENTER);
            });
            esperar(() -> tbl.getRowCount() == 2 ? true : null);
            // Codes come back masked with a dot and saldos with comma decimals: 12.5 shows as
            // "12,50" and 3 as "3,00".
            assertEquals("[700.0001, 700.0002]", coluna(tbl, 0).toString());
            assertEquals("[SETE CANETA AZUL, SETE CANETA VERMELHA]", coluna(tbl, 1).toString());
            assertEquals("[12,50, 3,00]", coluna(tbl, 4).toString());

            // The down arrow moves from the search field into the list. On tab 1 the licitações
            // grid then shows the single contract of the first material.
            naEdt(() -> {
                tecla(busca, KeyEvent.VK_DOWN);
                ((JTabbedPane) achar(frm, JTabbedPane.class, t -> true)).setSelectedIndex(1);
            });
            JTable lic = campo(frm, "tblLicitacao");
            esperar(() -> lic.getRowCount() == 1 ? true : null);
            assertEquals("7001/2026", lic.getValueAt(0, 1));
            assertEquals("CANETAS SETE", lic.getValueAt(0, 2));
        } finally {
            // Disposed on the event thread in finally, so the connection check below also runs
            // after a failed assertion.
            naEdt(frm::dispose);
        }
        assertEquals(conexoes, conexoes());

        Acesso acesso = campo(Programa.principal(), "acesso");
        FrmConsultaMaterial[] unico = new FrmConsultaMaterial[1];
        naEdt(() -> {
            // Built with the true flag and searched by a name only one material has, the window
            // stays hidden and its private ok flag turns true.
            unico[0] = new FrmConsultaMaterial(acesso, Global.id_estoque, Global.exercicio, Global.Orgao.id, true);
            unico[0].buscar("sete caneta azul");
        });
        assertFalse(unico[0].isVisible());
        assertTrue((Boolean) campo(unico[0], "ok"));
        assertEquals(conexoes, conexoes());
    }

    /** Quantidade de RCMS: the count of not excluded requisições by number range, then narrowed by period and by the destino found by name. */
    @Test
    void quantidadeDeRcmsComFiltros() throws Exception {
        Programa.principal();
        clicar(item("Quantidade de RCMS"));
        DlgPspQtdeRCMS dlg = aberta(DlgPspQtdeRCMS.class);
        try {
            JTextField qtde = campo(dlg, "txtQuantidade");
            // Number filter 7001..7003 gives 2, because 7003 is excluded.
            naEdt(() -> {
                ((AbstractButton) campo(dlg, "ckNumero")).setSelected(true);
                ((JTextField) campo(dlg, "txtNumero1")).setText("7001");
                ((JTextField) campo(dlg, "txtNumero2")).setText("7003");
            });
            clicar(botao(dlg, "F7 - Consultar"));
            esperar(() -> "2".equals(qtde.getText()) ? true : null);

            JTextField destino = campo(dlg, "txtDestino");
            // digitar types the partial name into the destino field, which fills txtCodDestino
            // with 7001.
            digitar(destino, "escola se");
            // Dates are typed as digits only. The period 01/04/2026..30/04/2026 together with
            // destino 7001 leaves only requisição 7002, so the count drops to 1.
            naEdt(() -> {
                ((AbstractButton) campo(dlg, "ckDestino")).setSelected(true);
                ((AbstractButton) campo(dlg, "ckPeriodo")).setSelected(true);
                ((JTextField) campo(dlg, "txtData1")).setText("01042026");
                ((JTextField) campo(dlg, "txtData2")).setText("30042026");
            });
            assertEquals("7001", ((JTextField) campo(dlg, "txtCodDestino")).getText());
            clicar(botao(dlg, "F7 - Consultar"));
            esperar(() -> "1".equals(qtde.getText()) ? true : null);
        } finally {
            // The dialog is closed in finally so a failed count does not leave it open for the
            // next test.
            clicar(botao(dlg, "F5 - Fechar"));
            fechada(dlg);
        }
    }

    /** RCMSs em aberto: the requisição with no OF is listed; the one with an OF and the excluded one are not. */
    @Test
    void rcmsEmAbertoSemOfNemExcluidas() throws Exception {
        Programa.principal();
        clicar(item("RCMSs em aberto"));
        DlgRCMSsEmAberto dlg = aberta(DlgRCMSsEmAberto.class);
        try {
            // Column 0 holds the requisição numbers as strings.
            List<String> numeros = coluna(achar(dlg, JTable.class, t -> true), 0);
            assertTrue(numeros.contains("7001"), numeros.toString());
            // The list is passed as the failure message so a failing run shows what was listed.
            assertFalse(numeros.contains("7002") || numeros.contains("7003"), numeros.toString());
        } finally {
            clicar(botao(dlg, "F5 - Fechar"));
            fechada(dlg);
        }
    }

    /**
     * Saldo de contratos, saldo das atas, fornecedor, fichas de despesa and execução contrato open their stand-ins, which close back
     * to the RCMS body; after a new login the custom queries are
     * in their menus (one without a menu straight under Consultas Personalizadas) and open the chosen one; with
     * HABILITAR_FORNECEDOR and EXECUCAO_CONTRATO on, Credor/Fornecedor and Execução Contrato are shown.
     */
    @Test
    void consultasDeOutrosModulosEPersonalizadas() throws Exception {
        FrmPrincipal f = Programa.principal();
        // These two items open their own windows, each found by a label with its title and closed
        // with F5 - Fechar.
        for (String[] i : new String[][]{{"Saldo de Contratos", "CONSULTA DE SALDO DE CONTRATOS"}, {"Saldo das Atas", "CONSULTA DE SALDO DAS ATAS DE REGISTRO"}}) {
            clicar(item(i[0]));
            Window w = esperar(() -> janela(Window.class, x -> achar(x, JLabel.class, l -> i[1].equals(l.getText())) != null));
            clicar(botao((Container) w, "F5 - Fechar"));
            fechada(w);
        }
        // These three open inside the main window; Fechar brings back the RCMS body.
        for (String[] i : new String[][]{{"Fornecedor", "CONSULTA DE FORNECEDOR"}, {"Fichas de despesa", "CONSULTA DE FICHAS DE DESPESA"}, {"Execução Contrato", "CONTRATOS"}}) {
            clicar(item(i[0]));
            esperar(() -> achar(f, JLabel.class, l -> l.isShowing() && i[1].equals(l.getText())));
            clicar(botao(f, "Fechar"));
            mostrado(f, RCMS.class);
        }

        // The two flags are kept and written back in finally by passing the array as the update's
        // parameters.
        Object[] antes = {valor("select HABILITAR_FORNECEDOR from RCMS_PARAMETRO where ID_ORGAO = '020000' and ID_EXERCICIO = 2026"),
            valor("select EXECUCAO_CONTRATO from RCMS_PARAMETRO where ID_ORGAO = '020000' and ID_EXERCICIO = 2026")};
        // Both flags are set before the logoff because the menus are expected to reflect them only
        // after a new login.
        executar("update RCMS_PARAMETRO set HABILITAR_FORNECEDOR = 'S', EXECUCAO_CONTRATO = 'S' where ID_ORGAO = '020000' and ID_EXERCICIO = 2026");
        try {
            // Logoff is confirmed with sim. The login dialog returned is filled with admin/admin,
            // and a new main window opens.
            clicar(item("Efetuar Logoff"));
            assertEquals("Deseja efetuar logoff?", sim());
            Login2 login = login();
            Programa.entrar(login, "admin", "admin");
            FrmPrincipal nova = aberta(FrmPrincipal.class);
            JMenu personalizadas = (JMenu) item("Consultas Personalizadas");
            // The custom-query menus fill in after the window appears, so their items are waited
            // for rather than read at once.
            JMenu compras = esperar(() -> (JMenu) item("COMPRAS SETE"));
            // Items of a JMenu are children of its popup menu, so parents are compared with
            // getPopupMenu.
            assertTrue(compras.getParent() == personalizadas.getPopupMenu() && item("OFS SETE").getParent() == compras.getPopupMenu());
            // Query 7002 has no menu and must hang directly under Consultas Personalizadas.
            esperar(() -> item("AVULSA SETE") != null && item("AVULSA SETE").getParent() == personalizadas.getPopupMenu() ? true : null);
            assertTrue(item("Credor/Fornecedor").isVisible() && item("Execução Contrato").isVisible());

            clicar(item("OFS SETE"));
            FrmExibirConsultaPersonalizada dlg = aberta(FrmExibirConsultaPersonalizada.class);
            // The query window's label joins id and name as "7001 - OFS SETE".
            assertNotNull(achar(dlg, JLabel.class, l -> l.getText().contains("7001 - OFS SETE")));
            clicar(botao(dlg, "F5 - Cancelar"));
            fechada(dlg);
            mostrado(nova, RCMS.class);
        } finally {
            executar("update RCMS_PARAMETRO set HABILITAR_FORNECEDOR = ?, EXECUCAO_CONTRATO = ? where ID_ORGAO = '020000' and ID_EXERCICIO = 2026", antes);
        }
    }

    // ---- DlgPsqFornecedor

    /** A search by code with one match hands that supplier to the callback without showing; else the one chosen by name and OK. */
    @Test
    void buscaDeFornecedorEntregaOEscolhido() throws Exception {
        Programa.principal();
        // Each supplier the callback receives is appended, so the list size counts deliveries
        // across both dialogs.
        List<DlgPsqFornecedor.Fornecedor> recebidos = new ArrayList<>();
        DlgPsqFornecedor.Callback guardar = new DlgPsqFornecedor.Callback() {
            public void acao(DlgPsqFornecedor.Fornecedor valor) {
                recebidos.add(valor);
            }
        };
        // Both dialogs run on this connection, which try-with-resources closes at the end.
        try (Connection c = Programa.banco()) {
            DlgPsqFornecedor porCodigo = new DlgPsqFornecedor(c, "020000");
            porCodigo.setCallback(guardar);
            // With the code search set before showing, the single match for 7001 goes to the
            // callback and the dialog never appears.
            naEdt(() -> {
                porCodigo.setBusca("7001");
                porCodigo.setVisible(true);
            });
            assertFalse(porCodigo.isShowing());
            assertEquals(1, recebidos.size());
            assertEquals(7001, recebidos.get(0).id_fornecedor);
            assertEquals("11222333000181", recebidos.get(0).cnpj_cpf);

            DlgPsqFornecedor escolha = new DlgPsqFornecedor(c, "020000");
            escolha.setCallback(guardar);
            // Shown through invokeLater instead of naEdt, so the test thread does not wait on
            // setVisible; the next line waits for it to show.
            SwingUtilities.invokeLater(() -> escolha.setVisible(true));
            esperar(() -> escolha.isShowing() ? true : null);
            naEdt(() -> {
                ((JComboBox<?>) campo(escolha, "txtBuscarPor")).setSelectedIndex(1);
                JTextField t = campo(escolha, "txtBusca");
                t.setText("papelaria sete");
                tecla(t, KeyEvent.VK_ENTER);
                ((JTable) campo(escolha, "tblPrincipal")).setRowSelectionInterval(0, 0);
            });
            clicar(botao(escolha, "F5 - Ok"));
            fechada(escolha);
            // The second delivery carries the name and address of supplier 7001.
            assertEquals(2, recebidos.size());
            assertEquals("PAPELARIA SETE LTDA", recebidos.get(1).nome);
            assertEquals("RUA SETE", recebidos.get(1).endereco);
        }
    }
}
