/*
 * Tests the Manutenção menu screens and the main window's logoff and Sair paths against the shared
 * database. Most tests first call empenho, which inserts rows in the 10000 range once: a supplier,
 * despesas, a ficha, an empenho with a liquidação, three OFs and frota data. It returns early when
 * empenho 10001 exists, so later tests and runs reuse those rows. Screens that ask for a month
 * open through abrirComMes, which answers DlgMes and waits for the panel. Tests that write delete
 * their own earlier rows before starting, check both screen and tables after saving, and restore
 * the main window or parameters in finally.
 */
package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rcms.Programa.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import eddydata.modelo.ModeloCadastro;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/** Manutenção menu, and logoff and Sair. Rows with ids 10000..10999. */
class ManutencaoTest {

    // ---- helpers

    /** Opens the menu item that first asks the month, and answers the month dialog (index 0 = janeiro). */
    static <T extends Component> T abrirComMes(FrmPrincipal f, String texto, int mes, Class<T> tipo) throws Exception {
        // Answers the month dialog with F6 - Ok, then waits until a component of the given type
        // shows in the main window. Callers pass 2, which is março when index 0 is janeiro.
        clicar(item(texto));
        DlgMes dlg = aberta(DlgMes.class);
        naEdt(() -> dlg.getTxtMes().setSelectedIndex(mes));
        clicar(botao(dlg, "F6 - Ok"));
        return mostrado(f, tipo);
    }

    /**
     * Database counts and ids come back as different Number types; converting to int lets
     * assertEquals compare them with an int literal. A null or non-number value throws.
     */
    static int inteiro(Object o) {
        return ((Number) o).intValue();
    }

    // ---- data

    /** Fornecedor, ficha 10001 (element 3.3.90.39), empenho 10001 of 1.000,00 and a plan account its liquidação used. */
    static void empenho() throws Exception {
        // Guard that makes the setup run once per database. The inserts below are plain inserts
        // without matching and would fail on duplicate keys a second time.
        if (valor("select 1 from CONTABIL_EMPENHO where ID_REGEMPENHO = 10001") != null) {
            return;
        }
        executar("insert into FORNECEDOR (ID_FORNECEDOR, ID_ORGAO, NOME, ID_TIPO, MEI, INSS) values (10001, '020000', 'FORNECEDOR I10', 2, 'N', 'N')");
        // 10001 is the ficha's element. 10002 is the vehicle-service subelement of the empenho and
        // of OFs 10001 and 10003. 10003 is the material subelement of OF 10002.
        executar("insert into CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) values (10001, '33903900', 'OUTROS SERVICOS I10')");
        executar("insert into CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) values (10002, '33903919', 'MANUTENCAO DE VEICULOS I10')");
        executar("insert into CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) values (10003, '33903001', 'MATERIAL I10')");
        executar("insert into CONTABIL_PROJETO (ID_PROJETO, ID_EXERCICIO, ID_ORGAO, NOME) values ('10001', 2026, '020000', 'PROJETO I10')");
        executar("insert into CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGDESPESA, ID_PROJETO, VL_COTA) "
                + "values (10001, 2026, '020000', 10001, '10001', 1200)");
        // The empenho is worth 1000, so the pre-liquidação test's 1.500,00 is refused and 400,00
        // accepted.
        executar("insert into CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EMPENHO, NUMERO, ID_ORGAO, ID_EXERCICIO, ID_FICHA, ID_SUBELEMENTO, "
                + "ID_FORNECEDOR, TIPO_DESPESA, DATA, VALOR, HISTORICO, DOCUMENTO) values (10001, 10001, 0, '020000', 2026, 10001, 10002, 10001, "
                + "'EMO', '2026-01-05', 1000, 'HISTORICO I10', 'NE 10001')");
        executar("insert into CONTABIL_PLANO_CONTA (ID_REGPLANO, ID_PLANO, ID_EXERCICIO, NOME, NIVEL) values (10001, '213110100', 2026, 'CONTA I10', 6)");
        // This liquidação carries ID_APLICACAO13 10001, which the saved pre-liquidação is expected
        // to copy.
        executar("insert into CONTABIL_LIQUIDACAO (ID_LIQUIDACAO, ID_REGEMPENHO, DATA, VALOR, ANULACAO, ID_APLICACAO13) values (10001, 10001, '2026-02-01', 0, 'N', 10001)");
        // OFs 10001 and 10003: a vehicle service (3.3.90.39.19) of 3 x 50,00; OF 10002: material (3.3.90.30.01)
        for (int i = 1; i <= 3; i++) {
            // For i = 1..3 the OF ids are 10001..10003, and only i = 2 gets the material
            // subelement. Each OF has one item of 3 x 50 = 150.
            executar("insert into COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, DATA, ID_FORNECEDOR, ID_SUBELEMENTO) values (?, 2026, '020000', '2026-03-02', 10001, ?)",
                    10000 + i, i == 2 ? 10003 : 10002);
            executar("insert into COMPRA_ITEM (ID_ITEMCOMPRA, ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_ESTOQUE, DESCRICAO, UNIDADE, QUANTIDADE, VL_UNITARIO, VALOR) "
                    + "values (?, ?, 2026, '020000', 10001, 'ITEM I10', 'UN', 3, 50, 150)", 10000 + i, 10000 + i);
        }
        // Plate IOA1001 is typed in the grid as IOA-1001 and stored without the dash. Destino
        // 10001 has a unique name and is bound to almoxarifado 10001, the ID_ESTOQUE of the OF
        // items.
        executar("insert into FROTA_VEICULO (ID_VEICULO, ID_ORGAO, PLACA, NOME) values (10001, '020000', 'IOA1001', 'VEICULO I10')");
        executar("insert into FROTA_DESPESA_ITEM (ID_DESPESA_ITEM, NOME_ITEM) values (10001, 'REVISAO I10')");
        executar("insert into ESTOQUE_DESTINO (ID_DESTINO, NOME) values (10001, 'DESTINO UNICO I10')");
        executar("insert into ESTOQUE_DESTINO_ALMOXARIFADO (ID_DESTINO, ID_ESTOQUE) values (10001, 10001)");
    }

    // ---- Pré-liquidação

    @Test
    void preLiquidacaoEAnulacaoGravamOVinculo() throws Exception {
        FrmPrincipal f = principal();
        empenho();
        // Earlier pre-liquidações of the empenho are removed so each query by ANULACAO below finds
        // exactly one row.
        executar("delete from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001");
        try {
            PreLiquidacao p = abrirComMes(f, "Pré-liquidação", 2, PreLiquidacao.class);
            link(p, "Incluir");
            PreLiquidacaoCad cad = mostrado(p, PreLiquidacaoCad.class);
            digitar(campo(cad, "txtNumero"), "10001");
            digitar(campo(cad, "txtAno"), "2026");
            // Typing number and year loads the empenho and shows its supplier.
            assertEquals("10001 FORNECEDOR I10", ((JTextComponent) campo(cad, "txtFornecedor")).getText());
            digitar(campo(cad, "txtData"), "15/03/2026");
            digitar(campo(cad, "txtValor"), "1.500,00");
            clicar(botao(cad, "Salvar & Fechar"));
            // 1.500,00 exceeds the empenho's 1000; responder closes the message and the form stays
            // open for the next value.
            assertEquals("O valor ultrapassa o saldo da Pré-liquidação!", responder(null));
            digitar(campo(cad, "txtValor"), "400,00");
            clicar(botao(cad, "Salvar & Fechar"));
            fechada(cad);
            Object id = valor("select ID_PRELIQUIDACAO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'N'");
            assertNotNull(id);
            // compareTo is used because BigDecimal.equals would also compare scale, and 400
            // against 400.00 would fail.
            assertEquals(0, new BigDecimal("400.00").compareTo((BigDecimal) valor("select VALOR from CONTABIL_PRELIQUIDACAO where ID_PRELIQUIDACAO = ?", id)));
            assertEquals(10001, inteiro(valor("select ID_APLICACAO13 from CONTABIL_PRELIQUIDACAO where ID_PRELIQUIDACAO = ?", id)));
            link(p, "Sair");

            PreLiquidacao a = abrirComMes(f, "Pré-liquidação Anulação", 2, PreLiquidacao.class);
            // The anulação screen starts empty: the one saved row is not an anulação.
            assertTrue(a.isIsAnulacao());
            assertEquals(0, a.getEddyModel().getRowCount());
            link(a, "Incluir");
            PreLiquidacaoCad anula = mostrado(a, PreLiquidacaoCad.class);
            digitar(campo(anula, "txtNumero"), "10001");
            digitar(campo(anula, "txtAno"), "2026");
            // Typing number and year on the anulação form opens the list of pre-liquidações to
            // annul.
            DlgListarPreliquidacao lista = aberta(DlgListarPreliquidacao.class);
            // the dialog takes the focus from txtNumero, whose focus listener reloads the empenho: let it run before the choice
            esperar(() -> ((Component) campo(anula, "txtNumero")).isFocusOwner() ? null : true);
            // Lets the reload queued by the focus change finish before the row is chosen;
            // otherwise it could overwrite the value filled from the choice.
            esperarEdt();
            JTable t = achar(lista, JTable.class, x -> true);
            naEdt(() -> t.setRowSelectionInterval(0, 0));
            clicar(botao(lista, "F6 - Ok"));
            fechada(lista);
            // The chosen 400,00 comes back negated as the anulação value.
            assertEquals("-400,00", ((JTextComponent) campo(anula, "txtValor")).getText());
            digitar(campo(anula, "txtData"), "16/03/2026");
            clicar(botao(anula, "Salvar & Fechar"));
            fechada(anula);
            // The anulação's ID_ANULACAO points at the pre-liquidação it cancels.
            assertEquals(inteiro(id), inteiro(valor("select ID_ANULACAO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'S'")));

            // altering the anulação keeps its link, and gives the empenho's anulação liquidações its aplicação (ID_APLICACAO13 from 2013 on)
            executar("delete from CONTABIL_LIQUIDACAO where ID_LIQUIDACAO = 10002");
            // Liquidação 10002 is an anulação with no aplicação; it is deleted first because the
            // insert has no matching clause.
            executar("insert into CONTABIL_LIQUIDACAO (ID_LIQUIDACAO, ID_REGEMPENHO, DATA, VALOR, ANULACAO) values (10002, 10001, '2026-03-16', 0, 'S')");
            naEdt(() -> a.getTabelaListagem().setRowSelectionInterval(0, 0));
            link(a, "Alterar");
            PreLiquidacaoCad alt = mostrado(a, PreLiquidacaoCad.class);
            digitar(campo(alt, "txtDocumento"), "NE 10001 ALT");
            clicar(botao(alt, "Salvar & Fechar"));
            fechada(alt);
            assertEquals("NE 10001 ALT", valor("select DOCUMENTO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'S'"));
            assertEquals(inteiro(id), inteiro(valor("select ID_ANULACAO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'S'")));
            // coalesce turns a null ID_APLICACAO into text, since concatenating a null would make
            // the whole string null. Expected: ID_APLICACAO stays null and ID_APLICACAO13 becomes
            // 10001.
            assertEquals("null 10001", valor("select coalesce(cast(ID_APLICACAO as varchar(10)), 'null') || ' ' || ID_APLICACAO13 from CONTABIL_LIQUIDACAO where ID_LIQUIDACAO = 10002"));
            link(a, "Sair");
        } finally {
            corpoPadrao(f);
        }
    }

    // ---- Liquidação de NF Serviços

    @Test
    void notaDeServicoComItensGeradosERemovidoIntegraOFrota() throws Exception {
        FrmPrincipal f = principal();
        empenho();
        // Cleanup runs child tables first: invoice items, then invoices, then frota items, then
        // frota headers. 10090 is the item this test inserts later.
        executar("delete from RCMS_NF_SERVICO_ITEM where ID_ITEMCOMPRA = 10001 or ID_RCMS_NF_SERVICO_ITEM = 10090");
        executar("delete from RCMS_NF_SERVICO where ID_COMPRA = 10001");
        executar("delete from FROTA_MANUTENCAO_ITEM2 where ID_MANUTENCAO2 in (select ID_MANUTENCAO2 from FROTA_MANUTENCAO2 where ID_COMPRA = 10001)");
        executar("delete from FROTA_MANUTENCAO2 where ID_COMPRA = 10001");
        try {
            LiquidacaoNFServico l = abrirComMes(f, "Liquidação de NF Serviços", 2, LiquidacaoNFServico.class);
            link(l, "Incluir");
            LiquidacaoNFServicoCad cad = mostrado(l, LiquidacaoNFServicoCad.class);
            digitar(cad.getTxtExercicio(), "2026");
            digitar(cad.getTxtIdCompra(), "10001");
            // The label shows the OF's subelement, which marks it as a service OF.
            assertEquals("Despesa: 33903919", cad.getLblDespesa().getText());
            JTable compra = cad.getTblCompraItem();
            assertEquals(1, compra.getRowCount());
            naEdt(() -> compra.setRowSelectionInterval(0, 0));
            clicarMouse(compra);
            clicar(botao(cad, "Gerar Itens"));
            DlgServicoNFQuantidade q = aberta(DlgServicoNFQuantidade.class);
            // Quantity 3 generates three items, each of one unit.
            naEdt(() -> q.getTxtQuantidade().setText("3"));
            clicar(botao(q, "F6 - Ok"));
            JTable itens = cad.getTblLiqServItem();
            esperar(() -> itens.getRowCount() == 3 ? true : null);
            esperarEdt();
            // each generated item is one unit: the OF total the save compares with the invoice value follows them
            assertEquals("150", cad.getTxtValorTotalOf().getText());

            naEdt(() -> itens.setRowSelectionInterval(2, 2));
            clicarMouse(cad.getLblRemoverHist());
            assertEquals("Deseja remover o item selecionado?", sim());
            esperarEdt();
            // No dialog left open means the removal raised no error message.
            assertNull(janela(JDialog.class, d -> true), "sem mensagem de falha");
            assertEquals(2, itens.getRowCount());
            // Worked total: two one-unit items at 50 give 100, down from 150.
            assertEquals("100", cad.getTxtValorTotalOf().getText());

            // The tipo-de-serviço combo lives inside the liquidacaoItens component, so it is
            // reached through two campo calls.
            JComboBox<?> tipos = campo(campo(cad, "liquidacaoItens"), "txtCodDespesaItem");
            for (int i = 0; i < 2; i++) {
                final int linha = i;
                naEdt(() -> itens.setRowSelectionInterval(linha, linha));
                clicarMouse(cad.getLblAlterarHist());
                // Columns 4, 5 and 6 get plate, KM and the last tipo in the combo.
                // editCellAt(linha, 8 - linha) edits column 8, the name, on row 0, and column 7,
                // the code, on row 1.
                SwingUtilities.invokeLater(() -> {
                    itens.setValueAt("IOA-1001", linha, 4);
                    itens.setValueAt("1000", linha, 5);
                    itens.setValueAt(tipos.getItemAt(tipos.getItemCount() - 1), linha, 6);
                    // the destination by name (one match: taken without the chooser), then by code
                    itens.editCellAt(linha, 8 - linha);
                    ((JTextComponent) itens.getEditorComponent()).setText(linha == 0 ? "DESTINO UNICO" : "10001");
                    itens.getCellEditor().stopCellEditing();
                });
                esperarEdt();
                // Both the name and the code resolve to destino 10001 with no chooser dialog,
                // filling name in column 8 and code in column 7.
                assertNull(janela(JDialog.class, d -> true), "sem escolha de destino");
                assertEquals("DESTINO UNICO I10", itens.getValueAt(linha, 8));
                assertEquals("10001", String.valueOf(itens.getValueAt(linha, 7)));
                clicarMouse(cad.getLblSalvarHist());
                esperarEdt();
            }
            digitar(cad.getTxtNotaFiscal(), "10001");
            digitar(cad.getTxtData(), "15/03/2026");
            // 100,00 matches the OF total of the two remaining items.
            digitar(cad.getTxtValor(), "100,00");
            digitar(cad.txtCidade, "FRANCA");
            JComboBox<?> uf = campo(cad, "comboTipo");
            naEdt(() -> ModeloCadastro.selecionarItemCombo(uf, "SP"));
            // an item of another invoice with the same plate stays out of this invoice's frota maintenance
            executar("insert into RCMS_NF_SERVICO_ITEM (ID_RCMS_NF_SERVICO_ITEM, ID_RCMS_NF_SERVICO, PLACA_VEICULO, DESCRICAO, VALOR) values (10090, 10090, 'IOA1001', 'OUTRA NOTA I10', 50)");
            clicar(botao(cad, "Salvar & Fechar"));
            fechada(cad);

            Object nf = valor("select ID_RCMS_NF_SERVICO from RCMS_NF_SERVICO where ID_COMPRA = 10001 and NOTA_FISCAL = '10001' and ESTADO = 'SP'");
            assertNotNull(nf);
            assertEquals(0, new BigDecimal("100.00").compareTo((BigDecimal) valor("select VALOR_NOTA from RCMS_NF_SERVICO where ID_RCMS_NF_SERVICO = ?", nf)));
            // Both items are stored with the plate without its dash, destino 10001 and despesa
            // item 10001.
            assertEquals(2, inteiro(valor("select count(*) from RCMS_NF_SERVICO_ITEM where ID_RCMS_NF_SERVICO = ? and PLACA_VEICULO = 'IOA1001' "
                    + "and ID_DESTINO = 10001 and ID_DESPESA_ITEM = 10001", nf)));
            // The frota maintenance header takes vehicle 10001 and the invoice value 100. It has
            // two items, not three, because item 10090 of the other invoice is left out.
            assertEquals(10001, inteiro(valor("select ID_VEICULO from FROTA_MANUTENCAO2 where ID_COMPRA = 10001 and VALOR = 100")));
            assertEquals(2, inteiro(valor("select count(*) from FROTA_MANUTENCAO_ITEM2 I join FROTA_MANUTENCAO2 M on M.ID_MANUTENCAO2 = I.ID_MANUTENCAO2 where M.ID_COMPRA = 10001")));
            assertEquals(1, l.getEddyModel().getRowCount());

            // Alterar: each item shows its tipo de serviço, and a changed KM reaches the item and the frota
            naEdt(() -> l.getTabelaListagem().setRowSelectionInterval(0, 0));
            link(l, "Alterar");
            LiquidacaoNFServicoCad alt = mostrado(l, LiquidacaoNFServicoCad.class);
            // Alterar loads the items only after the OF item is selected and clicked.
            naEdt(() -> alt.getTblCompraItem().setRowSelectionInterval(0, 0));
            clicarMouse(alt.getTblCompraItem());
            JTable itensAlt = alt.getTblLiqServItem();
            esperar(() -> itensAlt.getRowCount() == 2 ? true : null);
            // Both items show their stored tipo de serviço by name.
            assertEquals("REVISAO I10 REVISAO I10", itensAlt.getValueAt(0, 6) + " " + itensAlt.getValueAt(1, 6));
            naEdt(() -> itensAlt.setRowSelectionInterval(0, 0));
            clicarMouse(alt.getLblAlterarHist());
            // Column 5 is KM; 1500 must reach both the invoice item and the frota header.
            naEdt(() -> itensAlt.setValueAt("1500", 0, 5));
            clicarMouse(alt.getLblSalvarHist());
            esperarEdt();
            clicar(botao(alt, "Salvar & Fechar"));
            fechada(alt);
            assertEquals(1, inteiro(valor("select count(*) from RCMS_NF_SERVICO_ITEM where ID_RCMS_NF_SERVICO = ? and KM_ATUAL = 1500 and ID_DESPESA_ITEM = 10001", nf)));
            assertEquals(1500, inteiro(valor("select KM_ATUAL from FROTA_MANUTENCAO2 where ID_COMPRA = 10001")));
            assertEquals(2, inteiro(valor("select count(*) from FROTA_MANUTENCAO_ITEM2 I join FROTA_MANUTENCAO2 M on M.ID_MANUTENCAO2 = I.ID_MANUTENCAO2 where M.ID_COMPRA = 10001 and I.ID_DESPESA = 10001")));
            link(l, "Sair");
        } finally {
            corpoPadrao(f);
        }
    }

    @Test
    void ofDeMaterialERecusadaECancelarDescartaNotaEItens() throws Exception {
        FrmPrincipal f = principal();
        empenho();
        try {
            LiquidacaoNFServico l = abrirComMes(f, "Liquidação de NF Serviços", 2, LiquidacaoNFServico.class);
            link(l, "Incluir");
            LiquidacaoNFServicoCad cad = mostrado(l, LiquidacaoNFServicoCad.class);
            // Opening the form already writes the invoice row under the id shown in txtid, before
            // any save.
            String id = cad.getTxtid().getText();
            assertNotNull(valor("select 1 from RCMS_NF_SERVICO where ID_RCMS_NF_SERVICO = " + id));
            digitar(cad.getTxtExercicio(), "2026");
            digitar(cad.getTxtIdCompra(), "10002");
            // OF 10002 has a material subelement, so it is refused and its items are not loaded.
            assertEquals("OF/Empenho digitada não e de serviço, favor verificar.", responder(null));
            assertEquals(0, cad.getTblCompraItem().getRowCount());
            digitar(cad.getTxtIdCompra(), "10003");
            clicar(botao(cad, "Gerar Itens"));
            // Gerar Itens needs a selected OF item; without one it only shows this message.
            assertEquals("Selecione um item!", responder(null));
            naEdt(() -> cad.getTblCompraItem().setRowSelectionInterval(0, 0));
            clicar(botao(cad, "Gerar Itens"));
            DlgServicoNFQuantidade q = aberta(DlgServicoNFQuantidade.class);
            naEdt(() -> q.getTxtQuantidade().setText("2"));
            clicar(botao(q, "F6 - Ok"));
            esperar(() -> cad.getTblLiqServItem().getRowCount() == 2 ? true : null);
            // Cancelar discards the pre-registered invoice and the items generated for it
            clicar(botao(cad, "Cancelar"));
            fechada(cad);
            // Cancelar removes the pre-registered invoice and the two items generated for it.
            assertNull(valor("select 1 from RCMS_NF_SERVICO where ID_RCMS_NF_SERVICO = " + id));
            assertNull(valor("select 1 from RCMS_NF_SERVICO_ITEM where ID_RCMS_NF_SERVICO = " + id));
            link(l, "Sair");
        } finally {
            corpoPadrao(f);
        }
    }

    @Test
    void mesCanceladoNaoAbreATela() throws Exception {
        FrmPrincipal f = principal();
        clicar(item("Liquidação de NF Serviços"));
        DlgMes dlg = aberta(DlgMes.class);
        // Cancelling the month dialog must not open the panel; the RCMS body stays shown.
        clicar(botao(dlg, "F5 - Cancelar"));
        fechada(dlg);
        esperarEdt();
        assertNull(achar(f, LiquidacaoNFServico.class, c -> true));
        assertTrue(achar(f, RCMS.class, c -> true).isShowing());
    }

    // ---- Ajuste da cota anual

    @Test
    void ajusteDaCotaGravaEMostraOSaldoDoMes() throws Exception {
        FrmPrincipal f = principal();
        empenho();
        // Earlier adjustments of ficha 10001 are deleted, so the single-row queries below see only
        // this test's writes.
        executar("delete from RCMS_AJUSTE_COTA where ID_FICHA = 10001");
        try {
            clicar(item("Ajuste da cota anual"));
            AjusteCota a = mostrado(f, AjusteCota.class);
            JTable t = campo(a, "tblPrincipal");
            // Returns the index of the row whose column 0 starts with "10001 - ", or null while
            // the grid has not loaded it yet.
            int linha = esperar(() -> {
                for (int i = 0; i < t.getRowCount(); i++) {
                    if (String.valueOf(t.getValueAt(i, 0)).startsWith("10001 - ")) {
                        return i;
                    }
                }
                return null;
            });
            // Waits until the screen's chaves list reaches past that row, so the selection can be
            // mapped to the ficha.
            java.util.List<?> chaves = campo(a, "chaves");
            esperar(() -> chaves.size() > linha ? true : null);
            JLabel cota = campo(a, "lblVlCota");
            JLabel saldo = campo(a, "lblVlMes");
            // Column 3 is março, month 3 of the rows the test reads.
            naEdt(() -> t.changeSelection(linha, 3, false, false));
            clicarMouse(t);
            esperarEdt();
            assertEquals("300,00", cota.getText());
            assertEquals("300,00", saldo.getText());
            // Each stop of editing saves at once. The query returns one value, so the second edit
            // updates the março row instead of adding another.
            for (String valor : new String[]{"100,00", "150,00"}) {
                naEdt(() -> {
                    t.editCellAt(linha, 3);
                    ((JTextComponent) t.getEditorComponent()).setText(valor);
                    t.getCellEditor().stopCellEditing();
                });
                // The typed Brazilian decimal is turned into BigDecimal form by swapping the comma
                // for a dot.
                assertEquals(0, new BigDecimal(valor.replace(',', '.')).compareTo((BigDecimal) valor(
                        "select VALOR from RCMS_AJUSTE_COTA where ID_FICHA = 10001 and ID_ORGAO = '020000' and ID_EXERCICIO = 2026 and MES = 3")));
            }
            // the saldo shown after the save is the one the cell shows when chosen again
            assertEquals("150,00", saldo.getText());
            clicarMouse(t);
            esperarEdt();
            assertEquals("150,00", saldo.getText());
            assertEquals("300,00", cota.getText());
            // with the março header dragged to the first month place, its cell still saves março
            naEdt(() -> {
                // After moveColumn the view column 1 holds março. The list query returning only
                // "3=120.00" shows the save used the model column and wrote no month-1 row.
                t.moveColumn(3, 1);
                t.changeSelection(linha, 1, false, false);
            });
            clicarMouse(t);
            esperarEdt();
            naEdt(() -> {
                t.editCellAt(linha, 1);
                ((JTextComponent) t.getEditorComponent()).setText("120,00");
                t.getCellEditor().stopCellEditing();
            });
            assertEquals("3=120.00", valor("select list(MES || '=' || VALOR) from RCMS_AJUSTE_COTA where ID_FICHA = 10001 and ID_ORGAO = '020000' and ID_EXERCICIO = 2026"));
            clicar(botao(a, "Fechar"));
            fechada(a);
        } finally {
            corpoPadrao(f);
        }
    }

    // ---- Parâmetros

    @Test
    void parametrosSalvosVoltamAoGlobalEUsuariosAutorizados() throws Exception {
        FrmPrincipal f = principal();
        // The current flag and message are kept so finally can write them back.
        boolean colorir = Global.colorirGrid;
        Object mensagem = valor("select MENSAGEM from RCMS_PARAMETRO where ID_EXERCICIO = 2026 and ID_ORGAO = '020000'");
        try {
            clicar(item("Parâmetros do sistema"));
            DlgParametro d = aberta(DlgParametro.class);
            naEdt(() -> {
                try {
                    ((AbstractButton) campo(d, "chkColorirGrid")).setSelected(!colorir);
                    ((JTextComponent) campo(d, "txtMensagem")).setText("MENSAGEM I10");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            clicar(botao(d, "F6 - Ok"));
            fechada(d);
            // The flipped checkbox is stored as S or N, and Global.colorirGrid follows it at once.
            assertEquals(!colorir ? "S" : "N", valor("select COLORIR_GRID from RCMS_PARAMETRO where ID_EXERCICIO = 2026 and ID_ORGAO = '020000'"));
            assertEquals(!colorir, Global.colorirGrid);
            try (java.sql.Connection c = banco()) {
                // Reloading Global from the database shows that both values were persisted, not
                // only kept in memory.
                Main.inicializarGlobal(c);
            }
            assertEquals("MENSAGEM I10", Global.mensagem_rel);
            assertEquals(!colorir, Global.colorirGrid);

            clicar(item("Parâmetros do sistema"));
            DlgParametro d2 = aberta(DlgParametro.class);
            // The reopened dialog shows the saved values.
            assertEquals(!colorir, ((AbstractButton) campo(d2, "chkColorirGrid")).isSelected());
            assertEquals("MENSAGEM I10", ((JTextComponent) campo(d2, "txtMensagem")).getText());
            clicar(botao(d2, "Usuários autorizados a autorizar impressão"));
            DlgUsuariosAutorizados u = aberta(DlgUsuariosAutorizados.class);
            JTable t = achar(u, JTable.class, x -> true);
            naEdt(() -> {
                // Column 3 is set true only on the row whose column 1 is ADMIN, so exactly one
                // authorization is expected.
                for (int i = 0; i < t.getRowCount(); i++) {
                    t.setValueAt("ADMIN".equals(t.getValueAt(i, 1)), i, 3);
                }
            });
            clicar(botao(u, "F6 - Ok"));
            fechada(u);
            assertEquals(1, inteiro(valor("select count(*) from RCMS_USUARIO_AUTORIZADO where ID_USUARIO = 1")));
            clicar(botao(d2, "F5 - Cancelar"));
            fechada(d2);
        } finally {
            // Authorizations are all deleted, both parameters are restored and Global is reloaded,
            // so later tests see the earlier values.
            executar("delete from RCMS_USUARIO_AUTORIZADO");
            executar("update RCMS_PARAMETRO set COLORIR_GRID = ?, MENSAGEM = ? where ID_EXERCICIO = 2026 and ID_ORGAO = '020000'", colorir ? "S" : "N", mensagem);
            try (java.sql.Connection c = banco()) {
                Main.inicializarGlobal(c);
            }
        }
    }

    // ---- Notas da versão

    @Test
    void notasDaVersaoMostramOArquivoDaVersao() throws Exception {
        FrmPrincipal f = principal();
        clicar(item("Notas da versão"));
        DlgNotaVersao d = aberta(DlgNotaVersao.class);
        try {
            String texto = achar(d, javax.swing.JTextArea.class, x -> true).getText();
            // The text is passed as the failure message.
            assertTrue(texto.startsWith("RCMS - Versão 24.4.2"), texto);
        } finally {
            clicar(botao(d, "F5 - Fechar"));
            fechada(d);
        }
    }

    // ---- Calculadora, usuários e permissões, manutenção das cotas, auditoria, menu consulta

    @Test
    void telasDeOutrosModulosAbremEVoltam() throws Exception {
        FrmPrincipal f = principal();
        clicar(item("Calculadora"));
        // The calculator frame is found by its title and hidden rather than disposed.
        javax.swing.JFrame calc = esperar(() -> janela(javax.swing.JFrame.class, x -> "Calculadora".equals(x.getTitle())));
        naEdt(() -> calc.setVisible(false));
        // Each pair is a menu item and the button that closes its dialog; the dialog is recognised
        // by its owner, the main window, and by having that button.
        String[][] dialogos = {{"Usuários e permissões", "Fechar"}, {"Auditoria", "F5 - Cancelar"}, {"Consulta Personalizada", "F5 - Cancelar"}};
        for (String[] d : dialogos) {
            clicar(item(d[0]));
            JDialog dlg = esperar(() -> janela(JDialog.class, x -> x.getOwner() == f && botao(x, d[1]) != null));
            clicar(botao(dlg, d[1]));
            fechada(dlg);
        }
        String[] paineis = {"Manutenção das cotas", "Menu Consulta"};
        Class<?>[] tipos = {comum.rcms.CreditoCota.class, contabil.consultapersonalizada.ConsultaMenu.class};
        for (int i = 0; i < 2; i++) {
            clicar(item(paineis[i]));
            // asSubclass gives mostrado a Component type from the array of classes.
            Container p = (Container) mostrado(f, tipos[i].asSubclass(Component.class));
            clicar(botao(p, "Fechar"));
            mostrado(f, RCMS.class);
        }
    }

    // ---- Logoff and Sair

    @Test
    void logoffRecusadoDeixaOSairEncerrarEConfirmadoVoltaAoLogin() throws Exception {
        FrmPrincipal f = principal();
        clicar(item("Efetuar Logoff"));
        // nao declines the logoff; the window stays and fecharLogoff stays false.
        assertEquals("Deseja efetuar logoff?", nao());
        esperarEdt();
        assertTrue(f.isShowing());
        assertFalse((Boolean) campo(f, "fecharLogoff"));
        final Integer[] saida = {null};
        // While installed, this manager records the exit status and throws, so System.exit neither
        // ends the test JVM nor is any other permission checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                saida[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            JMenu sair = campo(f, "mnuSair");
            // A synthetic mouse press on the Sair menu, dispatched on the event thread, triggers
            // the exit.
            SwingUtilities.invokeLater(() -> sair.dispatchEvent(new MouseEvent(sair, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
            esperar(() -> saida[0]);
            // The exit status is 0 and the main window is gone.
            assertEquals(0, saida[0]);
            assertFalse(f.isShowing());
        } finally {
            // Removed in finally so later code may exit normally.
            System.setSecurityManager(null);
        }

        FrmPrincipal f2 = principal();
        clicar(item("Efetuar Logoff"));
        // Confirming shows the login dialog and hides the old main window; logging in again opens
        // a new main window showing the RCMS body.
        assertEquals("Deseja efetuar logoff?", sim());
        eddydata.modelo.Login2 login = login();
        assertFalse(f2.isShowing());
        entrar(login, "admin", "admin");
        FrmPrincipal f3 = aberta(FrmPrincipal.class);
        esperarEdt();
        assertTrue(f3 != f2 && achar(f3, RCMS.class, c -> c.isShowing()) != null);
    }
}
