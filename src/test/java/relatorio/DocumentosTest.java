/*
 * Checks the document reports end to end through the running program's menus and dialogs. It
 * covers the estimate of an RCMS, the item saldos of a process, the saldo of a licitação, the
 * pedido de prorrogação form and letter, the pedido list's filters, the price-collection
 * spreadsheet and the supplier notification. One @BeforeAll clears the id range of every table in
 * TABELAS and writes one fixture for the tests to read, and @AfterAll puts back the órgão's city
 * that the fixture overwrote. Each test drives the UI through the statically imported Programa
 * helpers, making Swing changes inside naEdt. It then checks the report text on screen, the
 * database rows or the exported file.
 */
package relatorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rcms.Programa.*;

import eddydata.sql.Valor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rcms.DlgOfPendente;
import rcms.pedidoprorrogacao.PedidoProrrogacao;
import rcms.pedidoprorrogacao.PedidoProrrogacaoCad;
import rcms.pedidoprorrogacao.RptPedidoProrrogacao;

/** Estimativa, saldos, pedido de prorrogação, coleta de preço and notificação from the Relatórios menu. Ids 9000..9499. */
class DocumentosTest {

    /**
     * Tables cleared before the fixture is written, each paired with the column whose value is
     * compared against the range; rows that refer to an RCMS or a COMPRA come before those heads.
     * For character columns the bounds compare as text, so eight-digit ids such as '90012026' or
     * '9002202600000001' also fall between '9000' and '9499' and are cleared too.
     */
    private static final String[][] TABELAS = {{"RCMS_FORNECE_ITEM", "ID_REGRCMS"}, {"RCMS_ITEM", "ID_REGRCMS"}, {"RCMS_FORNECEDOR", "ID_RCMS"},
        {"RCMS", "ID_RCMS"}, {"COMPRA_ITEM", "ID_ITEMCOMPRA"}, {"COMPRA", "ID_COMPRA"}, {"FORNECEDOR", "ID_FORNECEDOR"},
        {"LICITACAO_MODALIDADE", "ID_MODALIDADE"}, {"ESTOQUE_MATERIAL", "ID_MATERIAL"}, {"LICITACAO_PROCESSO_ITEM", "ID_PROCESSO_ITEM"},
        {"LICITACAO_COTACAO", "ID_PROCESSO_ITEM"}, {"LICITACAO_PROCESSO", "ID_PROCESSO"}, {"CONTABIL_CONTRATO", "ID_CONTRATO"},
        {"TERMO_ADITIVO_VINCULO", "ID_CONTRATO"}, {"CONTABIL_DESPESA", "ID_REGDESPESA"}, {"CONTABIL_UNIDADE", "ID_UNIDADE"},
        {"CONTABIL_FICHA_DESPESA", "ID_FICHA"}, {"RCMS_PEDIDO_FICHAS", "ID_FICHA"}, {"RCMS_PEDIDO_PRORROGACAO", "ID_CONTRATO"}};

    private static Object cidade;

    /**
     * RCMS 9001 (two items quoted by three suppliers), process 9001/2026 (four items of 100: 90, 50 + 35 requisitioned, 100 and
     * none used; items 1 and 2 won by supplier 9001 under contract 90012026), OF 9001 past its delivery term (9002 not yet due,
     * 9003 excluded), contract 90022026 with its current aditivo and fichas 9001..9003 for the pedido de prorrogação.
     */
    @BeforeAll
    static void dados() throws Exception {
        // Deleting first makes the run repeatable: rows left by an earlier run, including pedidos
        // a test inserted, would otherwise be read again or clash with the inserts below.
        for (String[] t : TABELAS) {
            executar("DELETE FROM " + t[0] + " WHERE " + t[1] + " BETWEEN '9000' AND '9499'");
        }
        // Read before the update so the original city survives; the letter and the notification
        // expect VILA SERENA in their text.
        cidade = valor("SELECT CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = '020000'");
        executar("UPDATE CONTABIL_ORGAO SET CIDADE = 'VILA SERENA' WHERE ID_ORGAO = '020000'");
        // Each entry is completed into an INSERT. Supplier 9003 quotes 0 for item 9001, giving the
        // estimate a zero quote to leave out. RCMS 9002 requisitions 35 of the process's item 2,
        // which with the 50 bought makes 85 used. The contract child row gives 90022026 a period
        // from 30 days before CURRENT_DATE to 300 after, so it is current whenever the test runs.
        for (String s : new String[]{
            "FORNECEDOR (ID_FORNECEDOR, ID_ORGAO, NOME, CPF_CNPJ, ENDERECO, CIDADE) VALUES (9001, '020000', 'FORNECEDOR I9 LTDA', '11222333000181', 'RUA DAS FLORES 10', 'VILA SERENA')",
            "FORNECEDOR (ID_FORNECEDOR, ID_ORGAO, NOME) VALUES (9002, '020000', 'SEGUNDO I9')",
            "LICITACAO_MODALIDADE (ID_MODALIDADE, NOME) VALUES (9001, 'CONCORRENCIA I9')",
            "RCMS (ID_RCMS, ID_EXERCICIO, ID_ORGAO, DATA, EXCLUIDA, BAIXA) VALUES (9001, 2026, '020000', '2026-03-02', 'N', 'N')",
            "RCMS_ITEM (ID_REGRCMS, ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, DESCRICAO, UNIDADE, QUANTIDADE) VALUES (9001, 9001, 2026, '020000', '9001', 'PAPEL A4 I9', 'CX', 10)",
            "RCMS_ITEM (ID_REGRCMS, ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, DESCRICAO, UNIDADE, QUANTIDADE) VALUES (9002, 9001, 2026, '020000', '9002', 'TONER I9', 'UN', 2)",
            "RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR) VALUES (9001, 9001, 9001, 2026, '020000', 200)",
            "RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR) VALUES (9001, 9002, 9001, 2026, '020000', 300)",
            "RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR) VALUES (9001, 9003, 9001, 2026, '020000', 0)",
            "RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR) VALUES (9002, 9001, 9001, 2026, '020000', 100)",
            "LICITACAO_PROCESSO (ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, PROCESSO, OBJETO) VALUES ('90012026', 9001, '020000', 2026, '9001/2026', 'ESCRITORIO I9')",
            "LICITACAO_COTACAO (ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, VL_UNITARIO, VENCEDOR) VALUES (9001, '90012026', 9001, '020000', 2026, 9001, 5, 2)",
            "LICITACAO_COTACAO (ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, VL_UNITARIO, VENCEDOR) VALUES (9002, '90012026', 9001, '020000', 2026, 9001, 10, 2)",
            "CONTABIL_CONTRATO (ID_CONTRATO, ID_ORGAO, ID_FORNECEDOR, ID_PROCESSO, ID_MODALIDADE, OBJETO) VALUES ('90012026', '020000', 9001, '9001/2026', 9001, 'ESCRITORIO I9')",
            "COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, DATA, ID_FORNECEDOR, ID_PROCESSO, ID_CONTRATO, PRAZO_ENTREGA) VALUES (9001, 2026, '020000', '2026-02-10', 9001, '9001/2026', '90012026', '2026-02-20')",
            "COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, DATA, ID_FORNECEDOR, PRAZO_ENTREGA) VALUES (9002, 2026, '020000', '2026-03-10', 9002, '2099-01-01')",
            "COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, DATA, ID_FORNECEDOR, EXCLUIDA, PRAZO_ENTREGA) VALUES (9003, 2026, '020000', '2026-03-10', 9002, 'S', '2026-03-20')",
            "RCMS (ID_RCMS, ID_EXERCICIO, ID_ORGAO, DATA, ID_PROCESSO, ID_CONTRATO, EXCLUIDA, BAIXA) VALUES (9002, 2026, '020000', '2026-03-02', '9001/2026', '90012026', 'N', 'N')",
            "RCMS_ITEM (ID_REGRCMS, ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, DESCRICAO, UNIDADE, QUANTIDADE) VALUES (9003, 9002, 2026, '020000', '9002', 'TONER I9', 'UN', 35)",
            "RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR, VENCEDOR) VALUES (9003, 9001, 9002, 2026, '020000', 350, 'S')",
            "RCMS_FORNECEDOR (ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_FORNECEDOR) VALUES (9002, 2026, '020000', 9001)",
            "CONTABIL_CONTRATO (ID_CONTRATO, ID_ORGAO, ID_FORNECEDOR, OBJETO, VALOR, GESTOR_CPF, GESTOR_CARGO) VALUES ('90022026', '020000', 9001, 'LIMPEZA URBANA I9', 120000, '12345678909', 'DIRETOR')",
            "CONTABIL_CONTRATO (ID_CONTRATO, ID_ORGAO, ID_PARENTE, DT_INICIO, DT_TERMINO) VALUES ('9002202600000001', '020000', '90022026', CURRENT_DATE - 30, CURRENT_DATE + 300)",
            "TERMO_ADITIVO_VINCULO (ID_CONTRATO, ID_ORGAO, NUMERO_ADITIVO, TIPO_ADITIVO, ASSINATURA_ADITIVO, JUSTIFICATIVA_ADITIVO) VALUES ('90022026', '020000', '00000001', 'PRAZO', 'S', 'AS CHUVAS ATRASARAM O SERVICO')",
            "CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) VALUES (9001, '33903900', 'SERVICOS I9')",
            "CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, NOME) VALUES ('9000', 2026, '020000', 'SECRETARIA I9')",
            "CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME) VALUES ('9001', 2026, '020000', '9000', 'DEPARTAMENTO I9')"}) {
            executar("INSERT INTO " + s);
        }
        // Process items 9001..9004 each have quantity 100 and material 9000 + i. OF 9001 buys 90,
        // 50 and 100 of the first three and nothing of the fourth, so the saldos are 10, 15 (after
        // the 35 requisitioned), 0 and 100. Fichas 9001..9003 come from the same loop, also only
        // for i < 4.
        for (int i = 1; i <= 4; i++) {
            executar("INSERT INTO ESTOQUE_MATERIAL (ID_MATERIAL, NOME, UNIDADE) VALUES (?, 'MATERIAL I9', 'UN')", String.valueOf(9000 + i));
            executar("INSERT INTO LICITACAO_PROCESSO_ITEM (ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ORDEM, ID_MATERIAL, "
                    + "DESCRICAO, QUANTIDADE) VALUES (?, '90012026', 9001, '020000', 2026, ?, ?, 'ITEM I9', 100)", 9000 + i, i, String.valueOf(9000 + i));
            if (i < 4) {
                // The array picks the bought quantity by position (i = 1 → 90, 2 → 50, 3 → 100);
                // every line gets a unit price of 1 and VALOR 50.
                executar("INSERT INTO COMPRA_ITEM (ID_ITEMCOMPRA, ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, QUANTIDADE, VL_UNITARIO, VALOR) "
                        + "VALUES (?, 9001, 2026, '020000', ?, ?, 1, ?)", 9000 + i, String.valueOf(9000 + i), new int[]{90, 50, 100}[i - 1], 50);
                executar("INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGDESPESA, ID_UNIDADE) VALUES (?, 2026, '020000', 9001, '9001')", 9000 + i);
            }
        }
    }

    /**
     * Runs after the class's tests even when some fail, putting the saved city back.
     */
    @AfterAll
    static void orgao() throws Exception {
        executar("UPDATE CONTABIL_ORGAO SET CIDADE = ? WHERE ID_ORGAO = '020000'", cidade);
    }

    /** Estimativa: the average of the positive quotes of each item (the zero one left out) over its quantity, and their total. */
    @Test
    void estimativaDaMediaDasCotacoes() throws Exception {
        // Expected numbers from the fixture: item 9001 has quotes 200, 300 and 0, and the positive
        // ones average (200 + 300) / 2 = 250, which over 10 boxes is 25.00 each. Item 9002 has the
        // single quote 100 over 2 units, 50.00 each, and the total is 250 + 100 = 350.00.
        List<String> l = visualizar("Estimativa", d -> campo(d, "txtRcms", JTextField.class).setText("9001"));
        assertTrue(linha(l, "9001").containsAll(Arrays.asList("PAPEL A4 I9", "CX", "10.00", "25.00", "250.00")), l.toString());
        assertTrue(linha(l, "9002").containsAll(Arrays.asList("TONER I9", "2.00", "50.00", "100.00")), l.toString());
        assertTrue(l.stream().anyMatch(s -> s.contains("Total estimado: 350.00")), l.toString());
    }

    /** Saldo de itens por processo: only the items whose saldo is above 0 % and within the typed 20 % (10 % and 15 %; not 0 % nor 100 %). */
    @Test
    void saldoDeItensFiltraPelaPorcentagem() throws Exception {
        // With 20 typed, item 1 keeps 100 − 90 = 10 (10 %) and item 2 keeps 100 − 50 − 35 = 15 (15
        // %), so both are listed. Item 3 has 0 left and item 4 all 100, so neither row may appear.
        List<String> l = visualizar("Saldo de itens por processo", d -> {
            campo(d, "txtProcesso", JTextField.class).setText("9001/2026");
            campo(d, "txtPorcentagem", JTextField.class).setText("20");
        });
        assertTrue(linha(l, "9001").containsAll(Arrays.asList("100.00", "10.00")), l.toString());
        assertTrue(linha(l, "9002").containsAll(Arrays.asList("100.00", "15.00")), l.toString());
        assertTrue(linha(l, "9003").isEmpty() && linha(l, "9004").isEmpty(), l.toString());
    }

    /** Saldo de licitação: the licitação picked in DlgBuscaLicitacao gives the contract's items with what was bought and requisitioned. */
    @Test
    void saldoDeLicitacaoDoContratoEscolhido() throws Exception {
        // This menu item opens the licitação search instead of a filter dialog, so the process is
        // typed and chosen there before the report shows.
        clicar(item("Saldo de Licitação"));
        JDialog busca = aberta(comum.licitacao.DlgBuscaLicitacao.class);
        naEdt(() -> {
            JTextField t = achar(busca, JTextField.class, x -> true);
            t.setText("9001/2026");
            // Enter in the search field runs the lookup, and row 0 of the result is then selected,
            // which relies on 9001/2026 being the first match.
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            achar(busca, JTable.class, x -> true).setRowSelectionInterval(0, 0);
        });
        clicar(botao(busca, "F6 - Ok"));
        List<String> l = relatorio();
        // Row 9001 is order 1, quantity 100, unit price 5, 90 bought, 10 left and 10 × 5 = 50.00.
        // Row 9002 is order 2, unit price 10, 50 bought plus 35 requisitioned = 85, 15 left and 15
        // × 10 = 150.00. Item 9003 has no LICITACAO_COTACAO row and must not be listed.
        assertTrue(linha(l, "9001").containsAll(Arrays.asList("1", "100.00", "5.00", "90.00", "10.00", "50.00")), l.toString());
        assertTrue(linha(l, "9002").containsAll(Arrays.asList("2", "100.00", "10.00", "85.00", "15.00", "150.00")), l.toString());
        assertTrue(linha(l, "9003").isEmpty(), l.toString());
    }

    /**
     * Pedido de prorrogação: Imprimir pedido before a contract prints the letter with no aditivo; the contract lookup fills the form and its aditivo; Salvar stops on the missing gestor and on no fichas; of three fichas
     * added one is removed; Salvar & Fechar writes the pedido and its two fichas; Alterar loads them and Imprimir pedido shows the
     * letter; a ficha the combo does not list keeps its ID when the pedido is saved again.
     */
    @Test
    void pedidoDeProrrogacaoSalvoComDuasFichasEImpresso() throws Exception {
        // The list window is closed through its Sair link in finally, so a failing assertion does
        // not leave it open for the next test.
        PedidoProrrogacao lista = pedidos();
        try {
            PedidoProrrogacaoCad cad = abrir(lista, "Incluir");
            // Printing before any contract is chosen must still produce the letter's closing
            // sentence.
            clicar(botao(cad, "Imprimir pedido"));
            assertTrue(String.join("\n", relatorio()).contains("Aditamento Contratual."));
            // Typing the number with its slash loads contract 90022026. The form then shows the
            // supplier name, the gestor CPF '12345678909' formatted with its cargo, the current
            // aditivo '00000001' shown as 1 - PRAZO, and the aditivo's justification.
            digitar(campo(cad, "txtContrato"), "9002/2026");
            assertEquals("FORNECEDOR I9 LTDA", campo(cad, "lblDadosFornecedor", JLabel.class).getText());
            assertEquals("123.456.789-09 - DIRETOR", campo(cad, "lblDadosGestor", JLabel.class).getText());
            assertEquals("1 - PRAZO", ((Valor) campo(cad, "cbAditivosVigentes", JComboBox.class).getSelectedItem()).getAlias());
            assertEquals("AS CHUVAS ATRASARAM O SERVICO", campo(cad, "txtJustificativa", JTextArea.class).getText());
            // The office number shown on the form is kept as the pedido's key, for the database
            // queries and for finding its row in the list.
            String oficio = campo(cad, "lbNumeroOficio", JLabel.class).getText();
            // Two failing saves come in turn: the first has no gestor name, the second has gestor
            // and term but no ficha. Each must show its message, which responder answers.
            clicar(botao(cad, "Salvar & Fechar"));
            assertEquals("É necessário informar o nome do gestor do contrato!", responder(null));
            naEdt(() -> {
                campo(cad, "txtNomeGestor", JTextField.class).setText("JOSE GESTOR I9");
                campo(cad, "txtPrazoProrrogacao", JTextField.class).setText("12 (DOZE) MESES");
            });
            clicar(botao(cad, "Salvar & Fechar"));
            assertEquals("Informe ao menos uma ficha!", responder(null));
            naEdt(() -> {
                // Three fichas are added, the second with a comma decimal that ends up stored as
                // 2500.50. Row index 2, the one for 9003, is then removed, leaving 9001 and 9002.
                for (String[] f : new String[][]{{"9001", "1500"}, {"9002", "2500,50"}, {"9003", "10"}}) {
                    ficha(cad, f[0], f[1]);
                }
                campo(cad, "tblFichas", JTable.class).setRowSelectionInterval(2, 2);
                clicarLink(campo(cad, "lbRemover", JLabel.class));
                // The date typed as day/month/year is stored as 2026-12-10, and fundamento index 1
                // is stored as 2, as the query below checks.
                campo(cad, "txtDataConcordancia", JTextField.class).setText("10/12/2026");
                campo(cad, "txtNomePrefeito", JTextField.class).setText("MARIA PREFEITA I9");
                campo(cad, "cbFundamentoLegal", JComboBox.class).setSelectedIndex(1);
            });
            clicar(botao(cad, "Salvar & Fechar"));
            // The form must close only once the save has gone through.
            fechada(cad);
            assertEquals("90022026|JOSE GESTOR I9|12 (DOZE) MESES|2026-12-10|2|MARIA PREFEITA I9", valor("SELECT ID_CONTRATO || '|' || NOME_GESTOR || '|' || "
                    + "PRAZO_PRORROGACAO || '|' || DATA_CONCORDANCIA || '|' || FUNDAMENTO_LEGAL || '|' || NOME_PREFEITO FROM RCMS_PEDIDO_PRORROGACAO WHERE ID_PEDIDO = ?", oficio));
            // LIST joins the rows in the inner ORDER BY order with a space between them, so the
            // expected string depends on both the order and the two-decimal values.
            assertEquals("9001=1500.00 9002=2500.50", valor("SELECT LIST(ID_FICHA || '=' || VALOR, ' ') FROM (SELECT * FROM RCMS_PEDIDO_FICHAS "
                    + "WHERE ID_PEDIDO = ? AND ID_ORGAO = '020000' AND ID_EXERCICIO = 2026 ORDER BY ID_FICHA)", oficio));

            JTable grid = lista.getTabelaListagem();
            // Selects the grid row whose column 0 equals the office number; it is run again later,
            // after the list has been used by Alterar.
            Runnable selecionar = () -> {
                for (int i = 0; i < grid.getRowCount(); i++) {
                    if (oficio.equals(String.valueOf(grid.getValueAt(i, 0)))) {
                        grid.setRowSelectionInterval(i, i);
                    }
                }
            };
            naEdt(selecionar);
            PedidoProrrogacaoCad alterar = abrir(lista, "Alterar");
            // Alterar must load both saved fichas and no more.
            assertEquals(2, campo(alterar, "tblFichas", JTable.class).getRowCount());
            clicar(botao(alterar, "Imprimir pedido"));
            String carta = String.join("\n", relatorio());
            // Each fragment must appear in the letter. These include the city in title case, the
            // despesa '33903900' written as 3.3.90.39.00 and the amounts in Brazilian format, for
            // example 2500.50 as R$ 2.500,50.
            for (String s : new String[]{"Ofício nº " + oficio, "Vila Serena, ", "aditivo de prazo", "Prefeito(a) MARIA PREFEITA I9", "por 12 (DOZE) MESES",
                "Contrato nº 9002/2026", "empresa FORNECEDOR I9 LTDA", "objeto LIMPEZA URBANA I9", "que AS CHUVAS ATRASARAM O SERVICO",
                "9001 - 3.3.90.39.00 SERVICOS I9R$ 1.500,00", "9002 - 3.3.90.39.00 SERVICOS I9R$ 2.500,50", "Aditamento Contratual.", "JOSE GESTOR I9"}) {
                assertTrue(carta.contains(s), s + " em " + carta);
            }
            // The removed ficha 9003 must not appear, nor the markup fragments <br and &nbsp;, nor
            // the line ITEM PARA IMPRIMIR.
            assertFalse(carta.contains("9003 -") || carta.contains("<br") || carta.contains("&nbsp;") || carta.contains("ITEM PARA IMPRIMIR"), carta);
            naEdt(() -> botao(alterar, "Cancelar").doClick());

            // Ficha 9009 is attached straight in the database. The fixture creates no such ficha,
            // so it is one the combo does not list, and saving again must keep it with its value
            // of 10.
            executar("INSERT INTO RCMS_PEDIDO_FICHAS (ID_PEDIDO, ID_FICHA, VALOR, ID_ORGAO, ID_EXERCICIO) VALUES (?, 9009, 10, '020000', 2026)", oficio);
            naEdt(selecionar);
            PedidoProrrogacaoCad salvar = abrir(lista, "Alterar");
            clicar(botao(salvar, "Salvar & Fechar"));
            fechada(salvar);
            assertEquals("9001=1500.00 9002=2500.50 9009=10.00", valor("SELECT LIST(ID_FICHA || '=' || VALOR, ' ') FROM (SELECT * FROM RCMS_PEDIDO_FICHAS "
                    + "WHERE ID_PEDIDO = ? AND ID_ORGAO = '020000' AND ID_EXERCICIO = 2026 ORDER BY ID_FICHA)", oficio));
        } finally {
            link(lista, "Sair");
        }
    }

    /** The pedido's letter: its text is HTML that ends with a well-formed line break. */
    @Test
    void cartaEmHtmlBemFormado() throws Exception {
        // The anonymous subclass calls parametrosRelatorio from its instance initializer, right
        // after the constructor, so m is filled with the report parameters. The nine strings fill
        // the pedido's fields and the fichas list is empty.
        Map<String, Object> m = new HashMap<>();
        String[] v = {"1", "GESTOR", "PRAZO", "PREFEITO", "9002/2026", "FORNECEDOR", "OBJETO", "JUSTIFICATIVA", "12 MESES"};
        new RptPedidoProrrogacao(campo(principal(), "acesso"), "/rpt/pedido_prorrogacao.jasper", v, new ArrayList<>()) {
            {
                parametrosRelatorio(m);
            }
        };
        // The check is on the exact tail of the 'texto' parameter: the last paragraph must be
        // followed by a self-closed <br /> and the closing body and html tags.
        assertTrue(m.get("texto").toString().endsWith("Aditamento Contratual.</p>\n<br /></body></html>"), String.valueOf(m.get("texto")));
    }

    /** The pedidos' grid: each filter searches the column under its label (Ofício, Contrato, Objeto and Gestor). */
    @Test
    void pedidosFiltradosPelaColunaDoRotulo() throws Exception {
        // Two pedidos for the filters: 9001 on contract 90012026 and 9002 on 90022026 with gestor
        // RUI GESTOR I9, so each filter should leave a single row.
        executar("INSERT INTO RCMS_PEDIDO_PRORROGACAO (ID_PEDIDO, ID_ORGAO, ID_EXERCICIO, ID_CONTRATO, NOME_GESTOR) VALUES (9001, '020000', 2026, '90012026', 'ANA GESTORA I9')");
        executar("INSERT INTO RCMS_PEDIDO_PRORROGACAO (ID_PEDIDO, ID_ORGAO, ID_EXERCICIO, ID_CONTRATO, NOME_GESTOR) VALUES (9002, '020000', 2026, '90022026', 'RUI GESTOR I9')");
        PedidoProrrogacao lista = pedidos();
        try {
            // Each entry is the label chosen in the combo, the text searched and the only office
            // number expected in column 0. The pedido rows carry no object, so ESCRITORIO I9 can
            // only match through contract 90012026.
            String[][] filtros = {{"Ofício Nº", "9001", "9001"}, {"Contrato Nº", "90012026", "9001"}, {"Objeto", "ESCRITORIO I9", "9001"},
                {"Gestor do Contrato", "RUI GESTOR", "9002"}};
            for (String[] f : filtros) {
                naEdt(() -> {
                    campo(lista, "txtFiltrar", JComboBox.class).setSelectedItem(f[0]);
                    campo(lista, "txtBuscar", JTextField.class).setText(f[1]);
                });
                clicar(botao(lista, "Buscar"));
                esperarEdt();
                // A message dialog may appear after a search; it is answered only when present so
                // the loop can go on.
                if (janela(JDialog.class, w -> achar(w, JOptionPane.class, p -> true) != null) != null) {
                    responder(null);
                }
                assertEquals(Arrays.asList(f[2]), coluna(lista.getTabelaListagem(), 0), f[0]);
            }
        } finally {
            link(lista, "Sair");
        }
    }

    /** Coleta de preço: the requisição's price-collection sheet, written where the user chooses. */
    @Test
    void coletaDePrecoXlsDaRequisicao() throws Exception {
        // The temporary file is deleted at once, so only its path is kept for the file chooser to
        // write to.
        File xls = File.createTempFile("coleta", ".xls");
        xls.delete();
        clicar(item("Coleta de Preço XLS"));
        JDialog d = esperar(() -> janela(JDialog.class, w -> "Coleta de Preço".equals(w.getTitle())));
        naEdt(() -> campo(d, "txtRcms", JTextField.class).setText("9001"));
        clicar(botao(d, "F6 - Gerar XLS"));
        escolherArquivo(xls);
        fechada(d);
        try (HSSFWorkbook w = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet s = w.getSheetAt(0);
            assertEquals("RCMS N.º  9001", s.getRow(3).getCell(3).getStringCellValue());
            assertEquals("MAPA DE PREÇOS - N.º 9001/2026", s.getRow(4).getCell(3).getStringCellValue());
            assertEquals("9001|CX|10|PAPEL A4 I9", String.join("|", s.getRow(6).getCell(0).getStringCellValue(), s.getRow(6).getCell(1).getStringCellValue(),
                    s.getRow(6).getCell(2).getStringCellValue(), s.getRow(6).getCell(3).getStringCellValue()));
            assertEquals("(C7*E7)", s.getRow(6).getCell(6).getCellFormula());
            assertEquals("TONER I9", s.getRow(7).getCell(3).getStringCellValue());
            // RCMS 9001 has two items, so nothing may follow row index 7.
            assertNull(s.getRow(8));
        } finally {
            xls.delete();
        }
    }

    /** Notificação ao fornecedor: only the órgão's OF past its delivery term is listed (not the one still due nor the excluded one); its notification. */
    @Test
    void notificacaoDaOfComPrazoVencido() throws Exception {
        // Of the órgão's OFs only 9001 must be listed: its term 2026-02-20 has passed, 9002's runs
        // to 2099 and 9003 is excluded.
        clicar(item("Notificação ao fornecedor(Prazo de Entrega)"));
        DlgOfPendente d = aberta(DlgOfPendente.class);
        try {
            JTable t = campo(d, "tblOf");
            List<String> ofs = new ArrayList<>();
            // Each row is flattened to its id, emission date, term and supplier, so a row's
            // position in ofs is its row index in the table.
            for (int i = 0; i < t.getRowCount(); i++) {
                ofs.add(t.getValueAt(i, 0) + " " + t.getValueAt(i, 1) + " " + t.getValueAt(i, 2) + " " + t.getValueAt(i, 3));
            }
            assertTrue(ofs.contains("9001 10/02/2026 20/02/2026 FORNECEDOR I9 LTDA"), ofs.toString());
            assertFalse(ofs.stream().anyMatch(s -> s.startsWith("9002 ") || s.startsWith("9003 ")), ofs.toString());
            // Notificar with no row selected must refuse with a message.
            clicar(botao(d, "F6 - Notificar"));
            assertEquals("Selecione uma OF!", responder(null));
            int i = ofs.indexOf("9001 10/02/2026 20/02/2026 FORNECEDOR I9 LTDA");
            naEdt(() -> t.setRowSelectionInterval(i, i));
            clicar(botao(d, "F6 - Notificar"));
            JDialog texto = aberta(comum.DlgTextoSemFormatacao.class);
            String s = achar(texto, JTextArea.class, x -> true).getText();
            // The notification must carry the supplier data from the fixture, the OF number with
            // its exercise, both dates, and the city as the place line.
            for (String parte : new String[]{"Ao fornecedor: FORNECEDOR I9 LTDA", "CPF/CNPJ: 11222333000181", "RUA DAS FLORES 10 - VILA SERENA",
                "Ordem de Fornecimento nº 9001/2026, emitida em 10/02/2026, venceu em 20/02/2026", "VILA SERENA, "}) {
                assertTrue(s.contains(parte), parte + " em " + s);
            }
            naEdt(texto::dispose);
        } finally {
            naEdt(d::dispose);
        }
    }

    // ---- helpers

    private interface Filtros {
        /**
         * Sets a dialog's fields; visualizar calls it inside naEdt.
         */
        void aplicar(JDialog d);
    }

    /** Opens the menu item's dialog, sets its fields on the EDT, presses F7 and reads the report on screen. */
    private static List<String> visualizar(String menu, Filtros filtros) throws Exception {
        clicar(item(menu));
        JDialog d = esperar(() -> janela(JDialog.class, w -> botao(w, "F7 - Visualizar") != null));
        naEdt(() -> filtros.aplicar(d));
        clicar(botao(d, "F7 - Visualizar"));
        return relatorio();
    }

    /**
     * Opens the pedido list from the main window's menu and returns it once it is shown inside
     * that window.
     */
    private static PedidoProrrogacao pedidos() throws Exception {
        rcms.FrmPrincipal f = principal();
        clicar(item("Pedido de Prorrogação"));
        return mostrado(f, PedidoProrrogacao.class);
    }

    /** Clicks one of the list's links (Incluir, Alterar) and returns the form it shows. */
    private static PedidoProrrogacaoCad abrir(PedidoProrrogacao lista, String link) throws Exception {
        link(lista, link);
        return mostrado(lista, PedidoProrrogacaoCad.class);
    }

    /**
     * A JLabel has no doClick, so a click is sent by calling mouseClicked directly on each of its
     * listeners with a one-click event. This runs on the calling thread, which in the test is
     * inside naEdt.
     */
    private static void clicarLink(JLabel l) {
        for (MouseListener m : l.getMouseListeners()) {
            m.mouseClicked(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        }
    }

    /** Chooses the ficha in the form's combo, types the value and presses Adicionar. */
    private static void ficha(PedidoProrrogacaoCad cad, String id, String valor) {
        // If no combo item's value equals the id, the selection stays as it was and the value is
        // added to whatever ficha is current. Runs inside the caller's naEdt.
        JComboBox<?> c = campo(cad, "cbFicha");
        for (int i = 0; i < c.getItemCount(); i++) {
            if (id.equals(((Valor) c.getItemAt(i)).getValor())) {
                c.setSelectedIndex(i);
            }
        }
        campo(cad, "txtValor", JTextComponent.class).setText(valor);
        botao(cad, "Adicionar").doClick();
    }
}
