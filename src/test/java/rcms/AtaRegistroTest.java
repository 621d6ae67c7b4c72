/*
 * Drives the atas de registro screens end to end against the test database. It covers the list
 * (filtering, a refused inclusion, a refused and an accepted deletion), the form's alteration with
 * executions and responsáveis, the BPS export, the atas report, and a full inclusion that is then
 * cancelled. dados clears every row in the 6000..6999 id range and seeds the shared modality,
 * fornecedor, two materials and prazo once. Each test then builds its own process, atas and OFs
 * with processo, ata and compra, all in órgão 020000 and exercise 2026. UI steps go through
 * Programa, so component changes run on the EDT and message boxes are answered by responder while
 * the test thread waits.
 */
package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rcms.Programa.*;

import componente.Acesso;
import comum.licitacao.DlgExportarBPS;

import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import relatorio.RltAtaRegistro;

/** Atas de registro: execução (list, delete, alter with executions), exportar BPS and the atas report. Ids 6000..6999. */
class AtaRegistroTest {

    @BeforeAll
    static void dados() throws Exception {
        // The responsáveis are removed first because their subquery finds executions through
        // CONTABIL_CONTRATO_EXEC, whose rows the next loop deletes.
        for (String t : new String[]{"CONTABIL_EXECUCAO_RESP", "CONTABIL_EXECUCAO_RESP_MED"}) {
            executar("delete from " + t + " where ID_EXECUCAO in (select ID_EXECUCAO from CONTABIL_CONTRATO_EXEC where ID_ATAREGISTRO between '60002026' and '69992026')");
        }
        for (String t : new String[]{"CONTABIL_CONTRATO_EXEC", "LICITACAO_ATAREGISTRO_ITEM", "LICITACAO_ATAREGISTRO"}) {
            // Ata ids are text such as "61012026", so the range is compared as strings.
            // '60002026'..'69992026' takes in every nnnn2026 id that processo and ata build for
            // nnnn from 6000 to 6999, in any órgão, including the 030000 copy the inclusion test
            // adds.
            executar("delete from " + t + " where ID_ATAREGISTRO between '60002026' and '69992026'");
        }
        for (String t : new String[]{"LICITACAO_COTACAO", "LICITACAO_PROPONENTE", "LICITACAO_PROCESSO_ITEM", "LICITACAO_PROCESSO"}) {
            executar("delete from " + t + " where ID_PROCESSO between '60002026' and '69992026'");
        }
        // Items go before their compra, and both go before the seeding, so a rerun starts from the
        // same rows.
        executar("delete from COMPRA_ITEM where ID_COMPRA between 6000 and 6999");
        executar("delete from COMPRA where ID_COMPRA between 6000 and 6999");
        executar("delete from CONTABIL_EMPENHO where ID_REGEMPENHO between 6000 and 6999");
        executar("delete from ESTOQUE_MATERIAL where ID_MATERIAL in ('6000001', '6000002')");
        executar("delete from FORNECEDOR where ID_FORNECEDOR = 6000");
        executar("delete from LICITACAO_MODALIDADE where ID_MODALIDADE = 6000");
        executar("delete from CONTABIL_CONTRATO_PRAZO where ID_PRAZO = 6000");
        // inserir is update-or-insert, so the seeding also works on rows a previous run left
        // behind.
        inserir("LICITACAO_MODALIDADE", "ID_MODALIDADE, NOME", 6000, "PREGAO 6000");
        inserir("FORNECEDOR", "ID_FORNECEDOR, ID_ORGAO, NOME", 6000, "020000", "FORNECEDOR ATA 6000");
        inserir("ESTOQUE_MATERIAL", "ID_MATERIAL, NOME, UNIDADE", "6000001", "CANETA AZUL 6000", "UN");
        inserir("ESTOQUE_MATERIAL", "ID_MATERIAL, NOME, UNIDADE", "6000002", "CAIXA PAPEL 6000", "CX");
        inserir("CONTABIL_CONTRATO_PRAZO", "ID_PRAZO, ID_ORGAO, DESCRICAO", 6000, "020000", "PRAZO 6000");
    }

    @Test
    void listaFiltraRecusaEExcluiAtas() throws Exception {
        // Process 6100 gets atas 6101 and 6102. Only 6101 gets an OF, and that OF carries
        // requisição 6101.
        processo(6100);
        ata(6101, 6100);
        ata(6102, 6100);
        compra(6101, 6101, 6100, 6101);
        AtaRegistro p = abrirLista();
        try {
            // The list refuses inclusion; responder returns the box's text after closing it with
            // OK.
            link(p, "Incluir");
            assertEquals("Permissão negada para inserir uma Ata de Registro!", responder(null));
            // Filter "610" matches both atas, listed with the ata number in column 0 and the
            // process number in column 1.
            JTable t = filtrar(p, "610");
            assertEquals(2, t.getRowCount());
            assertEquals("6101/2026", t.getValueAt(0, 0));
            assertEquals("6100/2026", t.getValueAt(0, 1));

            // Row 0 is ata 6101, whose OF has a requisição, so Excluir is refused and the ata row
            // stays.
            naEdt(() -> t.setRowSelectionInterval(0, 0));
            link(p, "Excluir");
            assertEquals("A Ata não pode ser excluida,\npor estar vinculada a requisições!", responder(null));
            assertEquals(1, ((Number) valor("select count(*) from LICITACAO_ATAREGISTRO where ID_ATAREGISTRO = '61012026'")).intValue());

            naEdt(() -> t.setRowSelectionInterval(1, 1));
            link(p, "Excluir");
            // Row 1 is ata 6102, which has no OF. Answering "Sim" deletes its header and its item,
            // and the grid drops to one row.
            assertEquals("Deseja exluir a ata de registro?", responder("Sim"));
            assertNull(valor("select 1 from LICITACAO_ATAREGISTRO where ID_ATAREGISTRO = '61022026'"));
            assertNull(valor("select 1 from LICITACAO_ATAREGISTRO_ITEM where ID_ATAREGISTRO = '61022026'"));
            assertEquals(1, t.getRowCount());
        } finally {
            sair(p);
        }
    }

    /** Alterar: header, item saldo (an OF of 10 of 100) and OFs tab; an execution added, another viewed and altered, Salvar & Fechar. */
    @Test
    void alterarSalvaExecucoesComResponsaveis() throws Exception {
        // Compra 6201 has no requisição. Empenho 6201 of 1000 is the only empenho tied to ata
        // 62012026, and it is the one the new execution later stores.
        processo(6200);
        ata(6201, 6200);
        compra(6201, 6201, 6200, null);
        inserir("CONTABIL_EMPENHO", "ID_REGEMPENHO, ID_EMPENHO, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, ID_COMPRA, ID_ATAREGISTRO, VALOR",
                6201, 6201, "020000", 2026, 6000, 6201, "62012026", 1000);
        // Execution 6201 already exists with number 1, INEXECUCAO "Não" and responsável MARIA, so
        // the form opens with one execution to view and alter.
        inserir("CONTABIL_CONTRATO_EXEC", "ID_EXECUCAO, ID_ATAREGISTRO, ID_ORGAO, NUMERO, ID_EMPENHO, VALOR_DOCUMENTO, SITUACAO, DATA_ENTREGA, "
                + "REGIME, OBJETO_DECORRENTE, CRONOGRAMA, OBRA_PARALISADA, FORMA_RECEBIMENTO, DATA_RECEBIMENTO, TERMO, VISTORIA, INEXECUCAO",
                6201, "62012026", "020000", 1, 6201, 0, "1", java.sql.Date.valueOf("2026-03-15"), "1", "S", "S", "NaoObra", "1",
                java.sql.Date.valueOf("2026-03-20"), "S", "S", "Não");
        inserir("CONTABIL_EXECUCAO_RESP", "ID_RESPONSAVEL, ID_EXECUCAO, CPF, NOME, CARGO", 6201, 6201, "111.111.111-11", "MARIA 6201", "FISCAL");
        AtaRegistro p = abrirLista();
        try {
            JTable t = filtrar(p, "6201");
            naEdt(() -> t.setRowSelectionInterval(0, 0));
            link(p, "Alterar");
            AtaRegistroCad cad = mostrado(p, AtaRegistroCad.class);
            assertEquals("6200/2026", ((JTextField) campo(cad, "txtCodProcesso")).getText());
            EddyTableModel itens = campo(cad, "eddyModel");
            // The item shows quantity 100 and saldo 90, the 100 of the ata less the 10 of OF 6201.
            // Material "6000001" is shown as "600.0001".
            assertEquals(Arrays.asList("600.0001", "CANETA AZUL 6000", "100,00", "UN", "90,00"),
                    Arrays.asList(itens.getValueAt(0, 0), itens.getValueAt(0, 1), itens.getValueAt(0, 2), itens.getValueAt(0, 3), itens.getValueAt(0, 4)));
            assertEquals(1, ((JTable) campo(cad, "tblItensOF")).getRowCount());
            JTable execucoes = campo(cad, "tblExecucao");
            assertEquals(1, execucoes.getRowCount());

            // Index 0 of each combo plus two dates fill the execution fields, so Adicionar has a
            // complete execution to add as the grid's second row.
            naEdt(() -> {
                for (String c : new String[]{"cbEmpenho", "cbSituacaoAjuste", "cbRegime", "cbObjetoDecorrente", "cbPactuado", "cbObraPublica",
                    "cbFormaRecebimento", "cbTermoAssinado", "cbVistoria", "cbInexecucao"}) {
                    ((JComboBox) campo(cad, c)).setSelectedIndex(0);
                }
                ((JTextComponent) campo(cad, "txtDataEntrega")).setText("01/04/2026");
                ((JTextComponent) campo(cad, "txtDataRecebimento")).setText("02/04/2026");
            });
            clicar(campo(cad, "btnAdicionarExecucao"));
            // esperar polls until the callable gives non-null, so it returns null while the grid
            // still has one row.
            esperar(() -> execucoes.getRowCount() == 2 ? true : null);

            // Visualizar on row 0 loads execution 6201 back into the fields, its responsável list
            // included. That list is waited for before its values are read.
            naEdt(() -> execucoes.setRowSelectionInterval(0, 0));
            clicar(campo(cad, "btnVisualizarExecucao"));
            esperar(() -> ((JTable) campo(cad, "tblResponsavel")).getRowCount() == 1 ? true : null);
            assertEquals("Não", ((JComboBox) campo(cad, "cbInexecucao")).getSelectedItem().toString());
            assertEquals("MARIA 6201", ((JTable) campo(cad, "tblResponsavel")).getValueAt(0, 1));
            // Index 0 of cbInexecucao is the value the database later holds as "Sim - Total";
            // Alterar confirms with a message box.
            naEdt(() -> ((JComboBox) campo(cad, "cbInexecucao")).setSelectedIndex(0));
            clicar(campo(cad, "btnAlterarExecucao"));
            assertEquals("Execução alterada com sucesso", responder(null));

            // A responsável for medição is typed and added with doClick inside one EDT run, so it
            // is in the form before the tab change and the save.
            naEdt(() -> {
                ((JTextComponent) campo(cad, "txtCpfServidorMed")).setText("22222222222");
                ((JTextComponent) campo(cad, "txtNomeServidorMed")).setText("JOSE 6201");
                ((JTextComponent) campo(cad, "txtCargoServidorMed")).setText("ENGENHEIRO");
                ((AbstractButton) campo(cad, "btnAdicionarResponsavelMed")).doClick();
                JTabbedPane abas = campo(cad, "tbAtaRegistro");
                abas.setSelectedIndex(1);
                // Selecting tab 1 by code fires no mouse listener, so a click is also dispatched
                // to the tabbed pane.
                abas.dispatchEvent(new MouseEvent(abas, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            });
            clicar(campo(cad, "btnSalvarFechar"));
            // Salvar & Fechar is posted with invokeLater; fechada waits until the form is no
            // longer showing before the database is read.
            fechada(cad);

            assertEquals("Sim - Total", valor("select INEXECUCAO from CONTABIL_CONTRATO_EXEC where ID_EXECUCAO = 6201"));
            // The added execution is the ata's only other one. It got number 2, empenho 6201 and
            // situação "1" from the index-0 choices, a document value of 0, responsável MARIA and
            // responsável for medição JOSE.
            Object nova = valor("select ID_EXECUCAO from CONTABIL_CONTRATO_EXEC where ID_ATAREGISTRO = '62012026' and ID_EXECUCAO <> 6201");
            assertEquals(Arrays.asList(2, 6201, "1", 0.0, "MARIA 6201", "JOSE 6201"), Arrays.asList(
                    valor("select NUMERO from CONTABIL_CONTRATO_EXEC where ID_EXECUCAO = ?", nova),
                    valor("select ID_EMPENHO from CONTABIL_CONTRATO_EXEC where ID_EXECUCAO = ?", nova),
                    valor("select SITUACAO from CONTABIL_CONTRATO_EXEC where ID_EXECUCAO = ?", nova),
                    ((Number) valor("select VALOR_DOCUMENTO from CONTABIL_CONTRATO_EXEC where ID_EXECUCAO = ?", nova)).doubleValue(),
                    valor("select NOME from CONTABIL_EXECUCAO_RESP where ID_EXECUCAO = ?", nova),
                    valor("select NOME from CONTABIL_EXECUCAO_RESP_MED where ID_EXECUCAO = ?", nova)));
            // Execution 6201 keeps its own responsável after the save.
            assertEquals("MARIA 6201", valor("select NOME from CONTABIL_EXECUCAO_RESP where ID_EXECUCAO = 6201"));
        } finally {
            sair(p);
        }
    }

    @Test
    void exportarBpsRecebeOProcessoEscolhido() throws Exception {
        processo(6400);
        // The export leaves the chosen process in Global.processo, so the previous value is put
        // back in finally for the other tests.
        DlgBuscaProcesso.Processo anterior = Global.processo;
        try {
            // The menu item first brings up DlgBuscaProcesso; the export dialog shows only after a
            // process is chosen there.
            clicar(item("Exportar BPS"));
            escolherProcesso("6400/2026");
            DlgExportarBPS bps = aberta(DlgExportarBPS.class);
            String dados = achar(bps, JLabel.class, l -> l.getText().contains("Processo:")).getText();
            // The dialog's label shows the process id in its stored form, 64002026, and the
            // modality id.
            assertTrue(dados.contains("Processo: 64002026") && dados.contains("Modalidade: 6000"), dados);
            assertEquals("6400/2026", Global.processo.getProcesso());
            clicar(botao(bps, "F5 - Cancelar"));
            fechada(bps);
        } finally {
            Global.processo = anterior;
        }
    }

    /** The atas report with the ata field left empty: every ata of the process, saldo less the OF of 10. */
    @Test
    void relatorioDeAtasListaItensComSaldo() throws Exception {
        processo(6300);
        ata(6301, 6300);
        // A second item, 50 of material 6000002 at 4, has no OF, so its saldo stays 50. Item 6301
        // goes from 100 to 90 through OF 6301.
        inserir("LICITACAO_ATAREGISTRO_ITEM", "ID_ATAREGISTRO_ITEM, ID_ATAREGISTRO, ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE, VALOR, UNIDADE",
                6302, "63012026", "020000", 2026, "6000002", 50, 4, "CX");
        compra(6301, 6301, 6300, null);
        clicar(item("Atas de Registro"));
        escolherProcesso("6300/2026");
        RltAtaRegistro rlt = aberta(RltAtaRegistro.class);
        // Once the process is chosen, the report dialog shows the process's modality name.
        assertNotNull(achar(rlt, JLabel.class, l -> "PREGAO 6000".equals(l.getText())));
        clicar(botao(rlt, "F7 - Visualizar"));
        List<String> linhas = relatorio();
        // Expected amounts use two decimals with grouping in the default locale; for example, 100
        // becomes 100,00 in a comma-decimal locale.
        DecimalFormat f = new DecimalFormat("#,##0.00");
        // Each report line joins its texts left to right with " | ", as relatorio builds it. The
        // fields are ata, fornecedor, the start and end dates set by ata, material, name,
        // quantity, unit, saldo and unit value.
        assertTrue(linhas.contains(String.join(" | ", "6301/2026", "FORNECEDOR ATA 6000", "10/01/2026", "31/12/2026", "600.0001",
                "CANETA AZUL 6000", f.format(100), "UN", f.format(90), f.format(2.5))), linhas.toString());
        assertTrue(linhas.contains(String.join(" | ", "6301/2026", "FORNECEDOR ATA 6000", "10/01/2026", "31/12/2026", "600.0002",
                "CAIXA PAPEL 6000", f.format(50), "CX", f.format(50), f.format(4))), linhas.toString());
        fechada(rlt);
    }

    /**
     * The full form (inclusion, as the two-argument constructor opens it): Enter on the prazo code and on the Cancelar link,
     * Enter in the material column (search by name), the unit in column 3, the dates of the new ata quoted, and Cancelar
     * deleting the header the first item committed (its key a SQL literal), and not the ata of that number in another órgão.
     */
    @Test
    void inclusaoGravaDatasEUnidadeECancelarDesfaz() throws Exception {
        processo(6500);
        // principal makes sure the login has run before the form is built with its own Acesso,
        // which finally disconnects.
        principal();
        Acesso acesso = new Acesso(Programa.propriedades());
        AtaRegistroCad[] cad = new AtaRegistroCad[1];
        // The constructor runs on the EDT through invokeLater, leaving the test thread free to
        // answer the process search that follows. The one-element array lets the lambda hand the
        // form back.
        SwingUtilities.invokeLater(() -> cad[0] = new AtaRegistroCad(acesso, null));
        escolherProcesso("6500/2026");
        AtaRegistroCad c = esperar(() -> cad[0]);
        // The form is a component, not a window, so a frame hosts it and makes it show.
        JFrame janela = new JFrame("Ata de Registro");
        try {
            JTable tbl = campo(c, "tblItem");
            EddyTableModel itens = campo(c, "eddyModel");
            naEdt(() -> {
                janela.add(c);
                janela.pack();
                janela.setVisible(true);
                ((JComboBox) campo(c, "txtPrazo")).setSelectedIndex(-1);
                ((JTextComponent) campo(c, "txtAtaRegistro")).setText("65012026");
                ((JTextComponent) campo(c, "txtData")).setText("01/02/2026");
                ((JTextComponent) campo(c, "txtData1")).setText("31/12/2026");
                ((JTextComponent) campo(c, "txtCodPrazo")).setText("6000");
            });
            // Enter on the prazo code looks up prazo 6000 and selects its description in the
            // combo, which was cleared first.
            tecla(campo(c, "txtCodPrazo"), KeyEvent.VK_ENTER);
            assertEquals("PRAZO 6000", ((JComboBox) campo(c, "txtPrazo")).getSelectedItem().toString());

            // Insert adds an empty item row, and Enter on the Cancelar link removes it again.
            tecla(tbl, KeyEvent.VK_INSERT);
            assertEquals(1, itens.getRowCount());
            tecla(campo(c, "lblCancelar"), KeyEvent.VK_ENTER);
            assertEquals(0, itens.getRowCount());

            tecla(tbl, KeyEvent.VK_INSERT);
            assertTrue(tbl.isCellEditable(0, 0) && tbl.isCellEditable(0, 2));
            // With column 1 selected, Enter starts a search by name. Setting the name then fills
            // the code "600.0002" and the unit "CX".
            naEdt(() -> tbl.setColumnSelectionInterval(1, 1));
            tecla(tbl, KeyEvent.VK_ENTER);
            naEdt(() -> itens.setValueAt("CAIXA PAPEL 6000", 0, 1));
            assertEquals(Arrays.asList("600.0002", "CAIXA PAPEL 6000", "CX"), Arrays.asList(itens.getValueAt(0, 0), itens.getValueAt(0, 1), itens.getValueAt(0, 3)));
            // The unit is cleared and the code set again, so the unit in column 3 comes back from
            // the material. Quantity 5 leaves column 4 empty.
            naEdt(() -> {
                itens.getCellAt(0, 3).setData(null);
                itens.setValueAt("600.0002", 0, 0);
                itens.getCellAt(0, 2).setData("5");
            });
            assertEquals("CX", itens.getValueAt(0, 3));
            assertNull(itens.getValueAt(0, 4));

            // Moving up off the new row commits it, which first saves the ata header. The dates
            // typed as 01/02/2026 and 31/12/2026 are stored as 2026-02-01 and 2026-12-31.
            tecla(tbl, KeyEvent.VK_UP);
            assertEquals("2026-02-01 2026-12-31", valor("select cast(INICIO as varchar(10)) || ' ' || cast(TERMINO as varchar(10)) from LICITACAO_ATAREGISTRO where ID_ATAREGISTRO = '65012026'"));
            // An ata with the same number in órgão 030000 checks that Cancelar deletes only the
            // header of the form's own órgão.
            inserir("LICITACAO_ATAREGISTRO", "ID_ATAREGISTRO, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR", "65012026", "030000", 2026, 6000);
            clicar(campo(c, "btnCancelar"));
            // The click is posted with invokeLater, so the EDT is drained before the database is
            // read. list gives "030000" only when that is the only row left.
            Programa.esperarEdt();
            assertEquals("030000", valor("select list(ID_ORGAO) from LICITACAO_ATAREGISTRO where ID_ATAREGISTRO = '65012026'"));
            assertNull(valor("select 1 from LICITACAO_ATAREGISTRO_ITEM where ID_ATAREGISTRO = '65012026'"));
        } finally {
            // dispose runs on the EDT; the Acesso opened above is closed after it.
            naEdt(janela::dispose);
            acesso.desconectar();
        }
    }

    // ---- helpers

    /** Process nnnn/2026 (ID_PROCESSO nnnn2026) with one item, the fornecedor as proponente and its winning cotação. */
    private static void processo(int n) throws Exception {
        // Process nnnn/2026 gets id nnnn2026; for example, 6100 gives "61002026", inside the
        // cleanup range.
        String id = n + "2026";
        inserir("LICITACAO_PROCESSO", "ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, PROCESSO, OBJETO, TIPO_LICITACAO",
                id, 6000, "020000", 2026, n + "/2026", "OBJETO " + n, "1");
        // The item id is n itself, with 100 of material 6000001.
        inserir("LICITACAO_PROCESSO_ITEM", "ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE",
                n, id, 6000, "020000", 2026, "6000001", 100);
        inserir("LICITACAO_PROPONENTE", "ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR", id, 6000, "020000", 2026, 6000);
        // The cotação gives the fornecedor a unit price of 2,50 on the process item.
        executar("insert into LICITACAO_COTACAO (ID_PROCESSO_ITEM, ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, VL_UNITARIO, VENCEDOR) "
                + "values (?, ?, ?, ?, ?, ?, ?, ?)", n, id, 6000, "020000", 2026, 6000, 2.5, 2);
    }

    /** Ata nnnn/2026 of the process with 100 of material 600.0001 at 2,50. */
    private static void ata(int n, int processo) throws Exception {
        // ID_PROCESSO here holds the process number in its nnnn/2026 form. The ata runs from
        // 10/01/2026 to 31/12/2026, the dates the report test expects.
        inserir("LICITACAO_ATAREGISTRO", "ID_ATAREGISTRO, ID_ORGAO, ID_EXERCICIO, ID_FORNECEDOR, ID_PROCESSO, INICIO, TERMINO",
                n + "2026", "020000", 2026, 6000, processo + "/2026", java.sql.Date.valueOf("2026-01-10"), java.sql.Date.valueOf("2026-12-31"));
        inserir("LICITACAO_ATAREGISTRO_ITEM", "ID_ATAREGISTRO_ITEM, ID_ATAREGISTRO, ID_ORGAO, ID_EXERCICIO, ID_MATERIAL, QUANTIDADE, VALOR, UNIDADE",
                n, n + "2026", "020000", 2026, "6000001", 100, 2.5, "UN");
    }

    /** An OF of 10 of material 600.0001 on the ata. */
    private static void compra(int id, int ata, int processo, Integer rcms) throws Exception {
        // rcms may be null for an OF without a requisição. With one set, the list refuses to
        // delete the ata.
        inserir("COMPRA", "ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, DATA, ID_FORNECEDOR, ID_PROCESSO, ATA_REGISTRO",
                id, 2026, "020000", rcms, java.sql.Date.valueOf("2026-02-01"), 6000, processo + "/2026", ata + "2026");
        // 10 at 2,50 gives the value 25.
        inserir("COMPRA_ITEM", "ID_ITEMCOMPRA, ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, QUANTIDADE, VL_UNITARIO, VALOR",
                id, id, 2026, "020000", "6000001", 10, 2.5, 25);
    }

    /** Consulta › Execução Ata Registro (shown when RCMS_PARAMETRO.EXECUCAO_ATA_REGISTRO = 'S'). */
    private static AtaRegistro abrirLista() throws Exception {
        // principal logs in when needed before the menu item is clicked.
        FrmPrincipal f = principal();
        clicar(item("Execução Ata Registro"));
        return mostrado(f, AtaRegistro.class);
    }

    /**
     * The list's first combo is set to its first option, and the first text field gets the number.
     * postActionEvent fires the field's action listeners as Enter would, inside one EDT run, so
     * the table is filtered before it is returned.
     */
    private static JTable filtrar(AtaRegistro p, String numero) throws Exception {
        naEdt(() -> {
            achar(p, JComboBox.class, c -> true).setSelectedIndex(0);
            JTextField busca = achar(p, JTextField.class, c -> true);
            busca.setText(numero);
            busca.postActionEvent();
        });
        return achar(p, JTable.class, c -> true);
    }

    private static void sair(AtaRegistro p) throws Exception {
        link(p, "Sair");
        fechada(p);
    }

    /**
     * Only KEY_PRESSED is sent, dispatched on the EDT and waited for, so key-press listeners
     * finish before the next step.
     */
    private static void tecla(Component c, int codigo) throws Exception {
        naEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Searches the process in the open DlgBuscaProcesso and selects it. */
    private static void escolherProcesso(String processo) throws Exception {
        // The search must find exactly one process before Selecionar closes the dialog.
        DlgBuscaProcesso d = aberta(DlgBuscaProcesso.class);
        JTextField busca = achar(d, JTextField.class, c -> true);
        naEdt(() -> busca.setText(processo));
        tecla(busca, KeyEvent.VK_ENTER);
        JTable t = achar(d, JTable.class, c -> true);
        assertEquals(1, t.getRowCount());
        clicar(botao(d, "Selecionar"));
        fechada(d);
    }
}
