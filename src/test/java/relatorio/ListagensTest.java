/*
 * Checks the Relatórios listings end to end: requisitions by destination, by vehicle, authorized,
 * sent to the gabinete and by situation, and the saldo dotação/cota listing. It also covers the
 * RRM listings, the annual cota saldo, OFs by supplier, the dialogs that only open and close, and
 * the contracts-expiring report shown after login. @BeforeAll clears ids 8000..8999 of every table
 * in TABELAS and writes one fixture. Tests that need extra rows or parameters add them and remove
 * or reset them in finally. Most listings go through listar, which opens the dialog, sets its
 * filters on the EDT, presses F7, returns the report text and disposes the dialog.
 */
package relatorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rcms.Programa.*;

import componente.CampoValor;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import eddydata.modelo.Login2;

/** The listings of the Relatórios menu, and the contracts-expiring report at start. Ids 8000..8999. */
class ListagensTest {

    /**
     * Cleared in this order before each run, with dependent rows ahead of the RCMS, COMPRA and
     * RRM_MOVIMENTO rows they point at. As text the bounds also cover eight-digit ids such as
     * '80012026'.
     */
    private static final String[][] TABELAS = {{"RCMS_FORNECE_ITEM", "ID_REGRCMS"}, {"RCMS_ITEM", "ID_REGRCMS"}, {"RCMS", "ID_RCMS"},
        {"COMPRA_ITEM", "ID_ITEMCOMPRA"}, {"COMPRA", "ID_COMPRA"}, {"CONTABIL_EMPENHO", "ID_REGEMPENHO"}, {"FORNECEDOR", "ID_FORNECEDOR"},
        {"ESTOQUE_DESTINO_ALMOXARIFADO", "ID_DESTINO"}, {"ESTOQUE_DESTINO", "ID_DESTINO"}, {"CONTABIL_UNIDADE", "ID_UNIDADE"},
        {"CONTABIL_DESPESA", "ID_REGDESPESA"}, {"CONTABIL_PROGRAMA", "ID_PROGRAMA"}, {"CONTABIL_PROJETO", "ID_PROJETO"},
        {"CONTABIL_RECURSO", "ID_RECURSO"}, {"CONTABIL_FICHA_DESPESA", "ID_FICHA"}, {"LICITACAO_MODALIDADE", "ID_MODALIDADE"},
        {"ESTOQUE_MATERIAL", "ID_MATERIAL"}, {"FROTA_VEICULO", "ID_VEICULO"}, {"FROTA_VEICULO_SETOR", "ID_VEICULO_SETOR"},
        {"RRM_MOVIMENTO_ITEM", "ID_MOVIMENTO"}, {"RRM_MOVIMENTO", "ID_MOVIMENTO"}, {"CONTABIL_CONTRATO", "ID_CONTRATO"},
        {"LICITACAO_PROCESSO", "ID_PROCESSO"}};

    /** RCMS 8001 (authorized, sent to the gabinete, with OF 8001), 8002 (the same, excluded) and 8003 (open, no plate). */
    @BeforeAll
    static void dados() throws Exception {
        for (String[] t : TABELAS) {
            executar("DELETE FROM " + t[0] + " WHERE " + t[1] + " BETWEEN '8000' AND '8999'");
        }
        // Destino 8001 belongs to estoque 0, the estoque the RRM movements below use.
        executar("INSERT INTO ESTOQUE_DESTINO (ID_DESTINO, NOME) VALUES (8001, 'SETOR I8')");
        executar("INSERT INTO ESTOQUE_DESTINO_ALMOXARIFADO (ID_DESTINO, ID_ESTOQUE) VALUES (8001, 0)");
        executar("INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME) VALUES ('8000', 2026, '020000', NULL, 'SECRETARIA I8')");
        // Only the child unidade 8001 carries frota unidade 8001, which the vehicle sector below
        // refers to.
        executar("INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME, ID_UNIDADE_FROTA) VALUES ('8001', 2026, '020000', '8000', 'DEPARTAMENTO I8', 8001)");
        // The despesas form a chain, 8001 under 8002 under 8003, inserted parents first.
        executar("INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME, ID_PARENTE) VALUES (8003, '3390', 'APLICACOES I8', NULL)");
        executar("INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME, ID_PARENTE) VALUES (8002, '339030', 'CONSUMO I8', 8003)");
        executar("INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME, ID_PARENTE) VALUES (8001, '3390303900', 'EXPEDIENTE I8', 8002)");
        executar("INSERT INTO CONTABIL_PROGRAMA (ID_PROGRAMA, ID_REGFUNCAO, ID_EXERCICIO, NOME) VALUES ('8001', 8001, 2026, 'PROGRAMA I8')");
        executar("INSERT INTO CONTABIL_PROJETO (ID_PROJETO, ID_EXERCICIO, ID_ORGAO, NOME) VALUES ('8001', 2026, '020000', 'PROJETO I8')");
        executar("INSERT INTO CONTABIL_RECURSO (ID_RECURSO, NOME) VALUES ('8001', 'RECURSO I8')");
        // Ficha 8001 has a cota of 12000 out of 24000 budgeted, with cota control on; the
        // annual-cota test reads its saldo.
        executar("INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGDESPESA, ID_UNIDADE, ID_PROJETO, ID_PROGRAMA, "
                + "ID_REGFUNCAO, ID_APLICACAO, VL_COTA, VL_ORCADA, CONTROLAR_COTA) VALUES (8001, 2026, '020000', 8001, '8001', '8001', '8001', 8001, '8001', 12000, 24000, 'S')");
        executar("INSERT INTO FORNECEDOR (ID_FORNECEDOR, ID_ORGAO, NOME, CPF_CNPJ) VALUES (8001, '020000', 'FORNECEDOR I8 LTDA', '12345678000199')");
        executar("INSERT INTO LICITACAO_MODALIDADE (ID_MODALIDADE, NOME) VALUES (8001, 'PREGAO I8')");
        executar("INSERT INTO ESTOQUE_MATERIAL (ID_MATERIAL, NOME, UNIDADE) VALUES ('8001', 'CANETA I8', 'UN')");
        // The three RCMS differ only where the tests look. 8001 is authorized and sent to the
        // gabinete with plate ZQX8001, and 8002 is the same but excluded. 8003 is neither
        // authorized nor sent, has no plate and is quoted at 40 instead of 150. s feeds both the
        // authorized and the sent flag.
        for (int id = 8001; id <= 8003; id++) {
            String s = id == 8003 ? "N" : "S";
            executar("INSERT INTO RCMS (ID_RCMS, ID_EXERCICIO, ID_ORGAO, DATA, PRAZO, REQUERENTE, USUARIO, ID_UNIDADE, ID_DESTINO, ID_FICHA, "
                    + "ID_SUBELEMENTO, ID_LICITACAO, ID_MODALIDADE, PLACA_VEICULO, EXCLUIDA, AUTORIZADO_COMPRA, DATA_AUTORIZACAO_COMPRA, "
                    + "ENCAMINHADO_GABINETE, DATA_ENCAMINHADO_GABINETE) VALUES (?, 2026, '020000', '2026-02-17', '10 DIAS', 'REQUERENTE I8', 'ADMIN', "
                    + "'8001', 8001, 8001, 8001, '00082026', 8001, ?, ?, ?, '2026-02-18 10:00:00', ?, '2026-02-19 11:00:00')",
                    id, id == 8003 ? null : "ZQX8001", id == 8002 ? "S" : "N", s, s);
            executar("INSERT INTO RCMS_ITEM (ID_REGRCMS, ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, DESCRICAO, UNIDADE, QUANTIDADE) "
                    + "VALUES (?, ?, 2026, '020000', '8001', 'CANETA I8', 'UN', 10)", id, id);
            executar("INSERT INTO RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR, VENCEDOR) "
                    + "VALUES (?, 8001, ?, 2026, '020000', ?, 'S')", id, id, id == 8003 ? 40 : 150);
        }
        // Two OFs of RCMS 8001: 8001 active and 8002 excluded, each with one item worth 150. Two
        // RRM movements: 8001 in situation E and 8002 in A, with quantities id − 7998, that is 3
        // and 4.
        for (int id = 8001; id <= 8002; id++) {
            executar("INSERT INTO COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_RCMS, DATA, ID_FORNECEDOR, ID_PROCESSO, EXCLUIDA) "
                    + "VALUES (?, 2026, '020000', 8001, '2026-02-20', 8001, '8001/2026', ?)", id, id == 8001 ? "N" : "S");
            executar("INSERT INTO COMPRA_ITEM (ID_ITEMCOMPRA, ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, QUANTIDADE, VALOR) "
                    + "VALUES (?, ?, 2026, '020000', '8001', 10, 150)", id, id);
            executar("INSERT INTO RRM_MOVIMENTO (ID_MOVIMENTO, ID_ORGAO, ID_EXERCICIO, ID_ESTOQUE, ID_DESTINO, DATA, DOCUMENTO, REQUERENTE, "
                    + "SITUACAO, LOGIN_USUARIO) VALUES (?, '020000', 2026, 0, 8001, '2026-02-17', ?, 'REQUERENTE I8', ?, 'ADMIN')",
                    id, String.valueOf(id), id == 8001 ? "E" : "A");
            executar("INSERT INTO RRM_MOVIMENTO_ITEM (ID_MOVIMENTO, ID_MATERIAL, QUANTIDADE) VALUES (?, '8001', ?)", id, id - 7998);
        }
        // Empenho number 8077 of ficha 8001 for OF 8001, the number the OF - Fornecedor listing
        // must show.
        executar("INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EMPENHO, ID_ORGAO, ID_EXERCICIO, ID_FICHA, ID_COMPRA, TIPO_DESPESA, DATA, VALOR) "
                + "VALUES (8001, 8077, '020000', 2026, 8001, 8001, 'EMO', '2026-02-21', 150)");
        executar("INSERT INTO FROTA_VEICULO_SETOR (ID_VEICULO_SETOR, ID_UNIDADE) VALUES (8001, 8001)");
        executar("INSERT INTO FROTA_VEICULO (ID_VEICULO, ID_ORGAO, PLACA, NOME, ID_SETOR) VALUES (8001, '020000', 'ZQX8001', 'CAMINHAO I8', 8001)");
        // Dates are relative to today: the contract started 365 days ago and ended 5 days ago, so
        // it falls inside the 30-day window whenever the tests run.
        Date inicio = Date.valueOf(LocalDate.now().minusDays(365));
        executar("INSERT INTO CONTABIL_CONTRATO (ID_CONTRATO, ID_ORGAO, ID_FORNECEDOR, ID_PROCESSO, ID_MODALIDADE, OBJETO, VALOR, DT_INICIO, "
                + "DT_TERMINO) VALUES ('80012026', '020000', 8001, '8001', 8001, 'OBJETO I8', 5000, ?, ?)", inicio, Date.valueOf(LocalDate.now().minusDays(5)));
        executar("INSERT INTO LICITACAO_PROCESSO (ID_PROCESSO, ID_MODALIDADE, ID_ORGAO, ID_EXERCICIO, PROCESSO, DT_ASS_CONTRATO) "
                + "VALUES ('8001', 8001, '020000', 2026, '8001', ?)", inicio);
    }

    /**
     * Expects destination 8001 with 2 RCMS totalling 150 + 40 = 190: 8001 and 8003 count and 8002
     * is excluded. The regex accepts a dot or a comma as decimal separator.
     */
    @Test
    void destinoTotalizadoSomaAsRcmsNaoExcluidasDoDestino() throws Exception {
        List<String> l = listar("Listagem de requisições por destino totalizado", d -> {
            JComboBox<?> c = campo(d, "txtDestino");
            for (int i = 0; i < c.getItemCount(); i++) {
                // The combo holds CampoValor items; the one with id 8001 is selected, the last one
                // winning if several match.
                if (((CampoValor) c.getItemAt(i)).getId().equals("8001")) {
                    c.setSelectedIndex(i);
                }
            }
            faixa(d, "ckRcms", "txtRcms", "8001", "8003");
        });
        assertTrue(l.stream().anyMatch(s -> s.matches("8001 - SETOR I8 \\| 2 \\| 190[.,]00")), l.toString());
    }

    /** The plate is one whole entry of PLACA_VEICULO, masked or among others (8005), not the same characters in another order (8004). */
    @Test
    void veiculoListaAPlacaComOExercicio() throws Exception {
        // Each row array is passed whole as the statement's parameters, id then plate. 8005 holds
        // the plate with a dash, after another plate.
        for (Object[] r : new Object[][]{{8004, "XQZ1008"}, {8005, "ABC-1234; ZQX-8001"}}) {
            executar("INSERT INTO RCMS (ID_RCMS, ID_EXERCICIO, ID_ORGAO, DATA, ID_UNIDADE, ID_DESTINO, ID_SUBELEMENTO, PLACA_VEICULO, EXCLUIDA) "
                    + "VALUES (?, 2026, '020000', '2026-02-17', '8001', 8001, 8001, ?, 'N')", r);
            executar("INSERT INTO RCMS_ITEM (ID_REGRCMS, ID_RCMS, ID_EXERCICIO, ID_ORGAO, ID_MATERIAL, DESCRICAO, UNIDADE, QUANTIDADE) "
                    + "VALUES (?, ?, 2026, '020000', '8001', 'CANETA I8', 'UN', 10)", r[0], r[0]);
            executar("INSERT INTO RCMS_FORNECE_ITEM (ID_REGRCMS, ID_FORNECEDOR, ID_RCMS, ID_EXERCICIO, ID_ORGAO, VALOR, VENCEDOR) "
                    + "VALUES (?, 8001, ?, 2026, '020000', 150, 'S')", r[0], r[0]);
        }
        try {
            List<String> l = listar("Listagem de requisições por veículo", d -> {
                ((JComboBox<?>) campo(d, "txtPlaca")).setSelectedItem("ZQX8001 - CAMINHAO I8");
                periodo(d, "17/02/2026");
            });
            // Row 8001 must carry exercise 2026, the plate with the vehicle's name, the item and
            // its date. 8002 is excluded and 8003 has no plate.
            List<String> r = linha(l, "8001");
            assertTrue(r.contains("2026") && r.contains("ZQX8001 - CAMINHAO I8") && r.contains("CANETA I8") && r.contains("17/02/2026"), r.toString());
            assertTrue(linha(l, "8002").isEmpty() && linha(l, "8003").isEmpty() && linha(l, "8004").isEmpty(), l.toString());
            // In 8005 the matching plate is the second entry, so the cell must end with it after
            // the '; ' separator.
            assertTrue(linha(l, "8005").stream().anyMatch(c -> c.endsWith("; ZQX8001 - CAMINHAO I8")), l.toString());
        } finally {
            // Removed in finally so later listings over the same range and period see only the
            // fixture.
            for (String t : new String[]{"RCMS_FORNECE_ITEM", "RCMS_ITEM", "RCMS"}) {
                executar("DELETE FROM " + t + " WHERE ID_RCMS IN (8004, 8005)");
            }
        }
    }

    /**
     * Only 8001 is expected: 8002 is authorized but excluded and 8003 is not authorized. The title
     * check runs inside the filter step, before F7.
     */
    @Test
    void autorizadasParaCompraSoAsNaoExcluidas() throws Exception {
        List<String> l = listar("Listagem de requisições autorizados para compra", d -> {
            assertNotNull(achar(d, JLabel.class, t -> "LISTAGEM DE RCMS AUTORIZADAS PARA COMPRA".equals(t.getText())));
            faixa(d, "ckRcms", "txtRcms", "8001", "8003");
        });
        assertTrue(linha(l, "8001").contains("17/02/2026"), l.toString());
        assertTrue(linha(l, "8002").isEmpty() && linha(l, "8003").isEmpty(), l.toString());
    }

    /** A reversed or half-blank RCMS range is refused silently, as in the sibling dialogs; a valid one lists. */
    @Test
    void encaminhadasAoGabineteRecusamFaixaInvalida() throws Exception {
        clicar(item("Listagem de requisições encaminhadas para o gabinete"));
        JDialog d = esperar(() -> janela(JDialog.class, w -> botao(w, "F7 - Visualizar") != null));
        try {
            // A reversed range (8003 to 8001) and one with a blank end are tried. After each F7
            // the test sleeps half a second and drains the EDT. It then requires the dialog still
            // showing, with no report viewer and no message dialog.
            for (String[] f : new String[][]{{"8003", "8001"}, {"8001", ""}}) {
                naEdt(() -> faixa(d, "ckRcms", "txtRcms", f[0], f[1]));
                clicar(botao(d, "F7 - Visualizar"));
                Thread.sleep(500);
                esperarEdt();
                assertTrue(d.isShowing());
                assertNull(janela(JasperViewer.class, w -> true));
                assertNull(janela(JDialog.class, w -> achar(w, JOptionPane.class, p -> true) != null));
            }
            naEdt(() -> faixa(d, "ckRcms", "txtRcms", "8001", "8003"));
            clicar(botao(d, "F7 - Visualizar"));
            List<String> l = relatorio();
            assertTrue(linha(l, "8001").contains("17/02/2026"), l.toString());
            assertTrue(linha(l, "8002").isEmpty() && linha(l, "8003").isEmpty(), l.toString());
        } finally {
            naEdt(d::dispose);
        }
    }

    /** Only the RCMS of the órgão logged in: not 8006 of another órgão. */
    @Test
    void situacaoTodasDaUmaSituacaoPorRcms() throws Exception {
        // The second órgão reuses unidade id 8001 and destino 8001, so RCMS 8006 differs from the
        // others only by órgão.
        executar("INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, NOME) VALUES ('8001', 2026, '030000', 'OUTRO ORGAO I8')");
        executar("INSERT INTO RCMS (ID_RCMS, ID_EXERCICIO, ID_ORGAO, DATA, ID_UNIDADE, ID_DESTINO, EXCLUIDA) VALUES (8006, 2026, '030000', '2026-02-17', '8001', 8001, 'N')");
        try {
            List<String> l = listar("Listagem de requisições por situação", d -> {
                // Todas selects every situation; ckPeriodo is toggled by doClick before the single
                // date goes into both period fields.
                botao(d, "Todas").doClick();
                campo(d, "ckPeriodo", AbstractButton.class).doClick();
                periodo(d, "17/02/2026");
            });
            // The fixture behind each expected situation: 8001 has active OF 8001, 8002 is
            // excluded and 8003 was neither authorized nor bought.
            assertTrue(linha(l, "8001").contains("CONCRETIZADA"), l.toString());
            assertTrue(linha(l, "8002").contains("CANCELADA"), l.toString());
            assertTrue(linha(l, "8003").contains("NÃO CONCRETIZADA"), l.toString());
            assertTrue(linha(l, "8006").isEmpty(), l.toString());
        } finally {
            // Deleting by órgão 030000 removes RCMS 8006 and its unidade without touching órgão
            // 020000.
            executar("DELETE FROM RCMS WHERE ID_ORGAO = '030000'");
            executar("DELETE FROM CONTABIL_UNIDADE WHERE ID_ORGAO = '030000'");
        }
    }

    /** The listing with saldo dotação/cota; its report closes the connection it opened. */
    @Test
    void saldoDotacaoCotaListaAsRcmsDaFaixa() throws Exception {
        // The connection count is read before the listing and compared after it, so the report
        // must close every connection it opened.
        Object conexoes = conexoes();
        List<String> l = listar("Listagem de RCMS com saldo dotação/cota", d -> faixa(d, "ckRcms", "txtRcms", "8001", "8003"));
        for (String rcms : new String[]{"8001", "8003"}) {
            List<String> r = linha(l, rcms);
            // 0008/2026 is the licitação '00082026' split into number and year, and PREGAO I8 is
            // modalidade 8001.
            assertTrue(r.contains("REQUERENTE I8") && r.contains("SETOR I8") && r.contains("0008/2026") && r.contains("PREGAO I8"), l.toString());
        }
        assertTrue(linha(l, "8002").isEmpty(), l.toString());
        assertEquals(conexoes, conexoes());
    }

    /** The simplified listing (RptRRMListagem) with its situations, then the detailed one (RptRRM) with the items. */
    @Test
    void rrmListagemSimplificadaEDetalhada() throws Exception {
        // The same dialog runs twice, first with rdListagem selected for the simplified listing,
        // then cleared for the detailed one with the items.
        for (boolean simplificada : new boolean[]{true, false}) {
            List<String> l = listar("Listagem de RRMs", d -> {
                campo(d, "rdListagem", AbstractButton.class).setSelected(simplificada);
                faixa(d, "ckRrm", "txtRrm", "8001", "8002");
            });
            if (simplificada) {
                // Situation E of movement 8001 shows as EXCLUÍDA and A of 8002 as EM ABERTO.
                assertTrue(linha(l, "8001").contains("EXCLUÍDA") && linha(l, "8002").contains("EM ABERTO"), l.toString());
            } else {
                assertTrue(linha(l, "8001").contains("CANETA I8") && linha(l, "8002").contains("CANETA I8"), l.toString());
            }
        }
    }

    @Test
    void saldoDaCotaAnualDaFicha() throws Exception {
        // There is no filter dialog; the item goes straight to the report. Ficha 8001's cota of
        // 12000 must show 11810, that is 190 less, the 150 and 40 of the fixture.
        clicar(item("Saldo da cota anual"));
        List<String> r = linha(relatorio(), "8001");
        assertTrue(r.contains("8001 DEPARTAMENTO I8") && r.stream().anyMatch(s -> s.matches("11[.,]810[.,]00")), r.toString());
    }

    /** OF - Fornecedor: no supplier is refused; the supplier picked in DlgPsqFornecedor gives its OFs of the period, the excluded one left out. */
    @Test
    void ofPorFornecedorEscolhidoNaBusca() throws Exception {
        // The period covers the OF date 2026-02-20. The third argument runs after the filters and
        // before the final F7.
        List<String> l = listar("OF - Fornecedor", d -> periodo(d, "01/02/2026", "28/02/2026"), d -> {
            clicar(botao(d, "F7 - Visualizar"));
            // F7 with no supplier chosen must be refused with this message before the search is
            // used.
            assertEquals("Selecione um fornecedor!", responder(null));
            clicar(botao(d, "Buscar"));
            JDialog busca = aberta(consulta.DlgPsqFornecedor.class);
            naEdt(() -> {
                ((JComboBox<?>) campo(busca, "txtBuscarPor")).setSelectedIndex(0);
                JTextField t = campo(busca, "txtBusca");
                t.setText("8001");
                // The Enter key is handed straight to the search field's first key listener rather
                // than through the event queue; the block runs inside naEdt.
                t.getKeyListeners()[0].keyPressed(new java.awt.event.KeyEvent(t, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
                ((JTable) campo(busca, "tblPrincipal")).setRowSelectionInterval(0, 0);
            });
            clicar(botao(busca, "F5 - Ok"));
            fechada(busca);
            // After F5 - Ok the chosen supplier is written into the dialog as id and name.
            assertEquals("8001 - FORNECEDOR I8 LTDA", ((JTextField) campo(d, "txtFornecedor")).getText());
        });
        List<String> r = linha(l, "8001");
        // 8077 is the empenho of OF 8001; the excluded OF 8002 must be absent.
        assertTrue(r.containsAll(Arrays.asList("8077", "20/02/2026", "FORNECEDOR I8 LTDA", "12345678000199", "PREGAO I8", "DEPARTAMENTO I8")), l.toString());
        assertTrue(linha(l, "8002").isEmpty(), l.toString());
    }

    /** The comum stand-ins open from their items and close. */
    @Test
    void dialogosDeOutrosModulosAbremEFecham() throws Exception {
        String[][] itens = {{"Emissão de requisições", "EMISSÃO DE REQUISIÇÕES"}, {"Listagem de requisições", "LISTAGEM DE REQUISIÇÕES"},
            {"Mapa de preços", "MAPA DE PREÇOS"}, {"Requisições baixadas", "REQUISIÇÕES BAIXADAS"}, {"Requisições excluídas", "REQUISIÇÕES EXCLUÍDAS"},
            {"Requisições por unidade administrativa", "REQUISIÇÕES POR UNIDADE ADMINISTRATIVA"}, {"Ordem de Fornecimento", "ORDEM DE FORNECIMENTO"},
            {"OF - Simples Conferência", "ORDEM DE FORNECIMENTO - SIMPLES CONFERÊNCIA"},
            {"Exportar OF para PDF por fornecedor", "EXPORTAR OF PARA PDF POR FORNECEDOR"}, {"Reserva de dotação", "RESERVA DE DOTAÇÃO"},
            {"Dados do contrato", "Emissão de Contratos"}, {"Saldo de contrato", "SALDO DE CONTRATO"}};
        // Each pair is the menu text and the exact dialog title that fecharDialogo waits for.
        for (String[] i : itens) {
            fecharDialogo(i[0], i[1]);
        }
    }

    /**
     * The contracts-expiring report with RCMS_PARAMETRO.EXIBIR_RELATORIO_CONTRATOS on, and OF - UFESP with COMPRA_PARAMETRO.UTILIZAR_UFESP = 'S': both read at
     * login, so the test logs off and in again, answers the question for the contracts that ended in the last 30 days and reads the
     * report; then the UFESP item is visible and opens with the UFESP value.
     */
    @Test
    void contratosVencidosNoInicioEOfUfesp() throws Exception {
        // Both parameters are read at login, so they are set before the logoff and reset to NULL
        // in finally even when the test fails.
        executar("UPDATE RCMS_PARAMETRO SET EXIBIR_RELATORIO_CONTRATOS = 'S', DIAS_VENCIMENTO_CONTRATO = 30 WHERE ID_ORGAO = '020000' AND ID_EXERCICIO = 2026");
        executar("UPDATE COMPRA_PARAMETRO SET UTILIZAR_UFESP = 'S', UFESP = 35.36 WHERE ID_ORGAO = '020000' AND ID_EXERCICIO = 2026");
        try {
            // sim answers yes to the logoff question. After logging in as admin, a second question
            // about contracts expiring is answered yes to open the report.
            clicar(item("Efetuar Logoff"));
            assertEquals("Deseja efetuar logoff?", sim());
            Login2 login = login();
            entrar(login, "admin", "admin");
            assertEquals("Deseja visualizar os contratos vencendo no periodo?", sim());
            // Contract '80012026' shows as 8001/2026; it ended 5 days ago, inside the 30 days set
            // above.
            List<String> r = linha(relatorio(), "8001/2026");
            assertTrue(r.containsAll(Arrays.asList("8001", "OBJETO I8", "PREGAO I8", "FORNECEDOR I8 LTDA")), r.toString());
            // The main window must be back and the EDT drained before the UFESP item is checked;
            // with UTILIZAR_UFESP on, the test expects it visible.
            aberta(rcms.FrmPrincipal.class);
            esperarEdt();
            assertTrue(item("OF - UFESP").isVisible());
            JDialog d = fecharDialogo("OF - UFESP", "ORDEM DE FORNECIMENTO - UFESP");
            // The dialog's label must show the UFESP value 35.36 set above.
            assertNotNull(achar(d, JLabel.class, t -> t.getText().contains("UFESP: 35.36")));
        } finally {
            executar("UPDATE RCMS_PARAMETRO SET EXIBIR_RELATORIO_CONTRATOS = NULL, DIAS_VENCIMENTO_CONTRATO = NULL WHERE ID_ORGAO = '020000' AND ID_EXERCICIO = 2026");
            executar("UPDATE COMPRA_PARAMETRO SET UTILIZAR_UFESP = NULL, UFESP = NULL WHERE ID_ORGAO = '020000' AND ID_EXERCICIO = 2026");
        }
    }

    /**
     * Opens the item's dialog, waits for it by exact title, cancels with F5 and waits until it
     * closes. The dialog is returned so callers can still inspect its components.
     */
    private static JDialog fecharDialogo(String menu, String titulo) throws Exception {
        clicar(item(menu));
        JDialog d = esperar(() -> janela(JDialog.class, w -> titulo.equals(w.getTitle())));
        clicar(botao(d, "F5 - Cancelar"));
        fechada(d);
        return d;
    }

    /**
     * Variant with no extra steps between the filters and F7.
     */
    private static List<String> listar(String menu, Consumer<JDialog> filtros) throws Exception {
        return listar(menu, filtros, d -> {
        });
    }

    /** Opens the menu item's dialog, sets its filters on the EDT, runs the given steps, presses F7 and reads the report on screen. */
    private static List<String> listar(String menu, Consumer<JDialog> filtros, Passo passos) throws Exception {
        clicar(item(menu));
        JDialog d = esperar(() -> janela(JDialog.class, w -> botao(w, "F7 - Visualizar") != null));
        // The dialog is disposed in finally, so a failing filter, step or report read does not
        // leave it open.
        try {
            naEdt(() -> filtros.accept(d));
            passos.executar(d);
            clicar(botao(d, "F7 - Visualizar"));
            return relatorio();
        } finally {
            naEdt(d::dispose);
        }
    }

    /**
     * Unlike Consumer it may throw, so steps can click, wait and call responder. listar runs it
     * outside naEdt.
     */
    private interface Passo {
        void executar(JDialog d) throws Exception;
    }

    /**
     * Ticks the range check box and fills its two fields, named prefix + 1 and prefix + 2, with
     * the bounds; callers run it inside naEdt.
     */
    private static void faixa(JDialog d, String marca, String prefixo, String de, String ate) {
        campo(d, marca, AbstractButton.class).setSelected(true);
        ((JTextField) campo(d, prefixo + "1")).setText(de);
        ((JTextField) campo(d, prefixo + "2")).setText(ate);
    }

    /**
     * The first date goes to txtData1 and the last to txtData2, so a single date makes a one-day
     * period. At least one date is needed, since an empty call fails on datas[0].
     */
    private static void periodo(JDialog d, String... datas) {
        ((JTextField) campo(d, "txtData1")).setText(datas[0]);
        ((JTextField) campo(d, "txtData2")).setText(datas[datas.length - 1]);
    }
}
