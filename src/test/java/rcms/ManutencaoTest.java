package rcms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.function.Predicate;

import eddydata.modelo.ModeloCadastro;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/** Manutenção menu: J4, J53-J63. Rows with ids 10000..10999. */
class ManutencaoTest {

    // ---- helpers

    /** The Manutenção (or any) menu item of the main window with this text. */
    static JMenuItem item(FrmPrincipal f, String texto) {
        for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
            JMenuItem m = item(f.getJMenuBar().getMenu(i), texto);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    private static JMenuItem item(JMenu menu, String texto) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu && item((JMenu) c, texto) != null) {
                return item((JMenu) c, texto);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nome) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // the superclass
            }
        }
        throw new NoSuchFieldException(nome);
    }

    /** Types the text into the field and leaves it (its focus listeners run, as when the user tabs out). */
    static void digitar(JTextComponent c, String texto) throws Exception {
        Programa.naEdt(() -> c.setText(texto));
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
        Programa.esperarEdt();
    }

    /** A mouse click on a component whose mouse listeners act (link labels, grids). */
    static void clicar(Component c) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    static JLabel link(Container raiz, String texto) {
        return Programa.achar(raiz, JLabel.class, l -> l.isShowing() && l.getText() != null && l.getText().contains(texto));
    }

    static AbstractButton botao(Container raiz, String texto) {
        return Programa.achar(raiz, AbstractButton.class, b -> b.isShowing() && texto.equals(b.getText()));
    }

    static <T extends Component> T esperarComponente(Container raiz, Class<T> tipo) throws Exception {
        return Programa.esperar(() -> Programa.achar(raiz, tipo, c -> c.isShowing()));
    }

    static <T extends java.awt.Window> T esperarJanela(Class<T> tipo, Predicate<T> condicao) throws Exception {
        return Programa.esperar(() -> Programa.janela(tipo, condicao));
    }

    /** Opens the menu item that first asks the month, and answers the month dialog (index 0 = janeiro). */
    static <T extends Component> T abrirComMes(FrmPrincipal f, String texto, int mes, Class<T> tipo) throws Exception {
        Programa.clicar(item(f, texto));
        DlgMes dlg = esperarJanela(DlgMes.class, d -> true);
        Programa.naEdt(() -> dlg.getTxtMes().setSelectedIndex(mes));
        Programa.clicar(botao(dlg, "F6 - Ok"));
        return esperarComponente(f, tipo);
    }

    static void corpoPadrao(FrmPrincipal f) throws Exception {
        Programa.naEdt(f::exibirCorpoPadrao);
    }

    static int inteiro(Object o) {
        return ((Number) o).intValue();
    }

    // ---- data

    /** Fornecedor, ficha 10001 (element 3.3.90.39), empenho 10001 of 1.000,00 and a plan account its liquidação used. */
    static void empenho() throws Exception {
        if (Programa.valor("select 1 from CONTABIL_EMPENHO where ID_REGEMPENHO = 10001") != null) {
            return;
        }
        Programa.executar("insert into FORNECEDOR (ID_FORNECEDOR, ID_ORGAO, NOME, ID_TIPO, MEI, INSS) values (10001, '020000', 'FORNECEDOR I10', 2, 'N', 'N')");
        Programa.executar("insert into CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) values (10001, '33903900', 'OUTROS SERVICOS I10')");
        Programa.executar("insert into CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) values (10002, '33903919', 'MANUTENCAO DE VEICULOS I10')");
        Programa.executar("insert into CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, NOME) values (10003, '33903001', 'MATERIAL I10')");
        Programa.executar("insert into CONTABIL_PROJETO (ID_PROJETO, ID_EXERCICIO, ID_ORGAO, NOME) values ('10001', 2026, '020000', 'PROJETO I10')");
        Programa.executar("insert into CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGDESPESA, ID_PROJETO, VL_COTA) "
                + "values (10001, 2026, '020000', 10001, '10001', 1200)");
        Programa.executar("insert into CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EMPENHO, NUMERO, ID_ORGAO, ID_EXERCICIO, ID_FICHA, ID_SUBELEMENTO, "
                + "ID_FORNECEDOR, TIPO_DESPESA, DATA, VALOR, HISTORICO, DOCUMENTO) values (10001, 10001, 0, '020000', 2026, 10001, 10002, 10001, "
                + "'EMO', '2026-01-05', 1000, 'HISTORICO I10', 'NE 10001')");
        Programa.executar("insert into CONTABIL_PLANO_CONTA (ID_REGPLANO, ID_PLANO, ID_EXERCICIO, NOME, NIVEL) values (10001, '213110100', 2026, 'CONTA I10', 6)");
        Programa.executar("insert into CONTABIL_LIQUIDACAO (ID_LIQUIDACAO, ID_REGEMPENHO, DATA, VALOR, ANULACAO, ID_APLICACAO13) values (10001, 10001, '2026-02-01', 0, 'N', 10001)");
        // OFs 10001 and 10003: a vehicle service (3.3.90.39.19) of 3 x 50,00; OF 10002: material (3.3.90.30.01)
        for (int i = 1; i <= 3; i++) {
            Programa.executar("insert into COMPRA (ID_COMPRA, ID_EXERCICIO, ID_ORGAO, DATA, ID_FORNECEDOR, ID_SUBELEMENTO) values (?, 2026, '020000', '2026-03-02', 10001, ?)",
                    10000 + i, i == 2 ? 10003 : 10002);
            Programa.executar("insert into COMPRA_ITEM (ID_ITEMCOMPRA, ID_COMPRA, ID_EXERCICIO, ID_ORGAO, ID_ESTOQUE, DESCRICAO, UNIDADE, QUANTIDADE, VL_UNITARIO, VALOR) "
                    + "values (?, ?, 2026, '020000', 10001, 'ITEM I10', 'UN', 3, 50, 150)", 10000 + i, 10000 + i);
        }
        Programa.executar("insert into FROTA_VEICULO (ID_VEICULO, ID_ORGAO, PLACA, NOME) values (10001, '020000', 'IOA1001', 'VEICULO I10')");
        Programa.executar("insert into FROTA_DESPESA_ITEM (ID_DESPESA_ITEM, NOME_ITEM) values (10001, 'REVISAO I10')");
        Programa.executar("insert into ESTOQUE_DESTINO (ID_DESTINO, NOME) values (10001, 'DESTINO UNICO I10')");
        Programa.executar("insert into ESTOQUE_DESTINO_ALMOXARIFADO (ID_DESTINO, ID_ESTOQUE) values (10001, 10001)");
    }

    // ---- J59

    @Test
    void preLiquidacaoEAnulacaoGravamOVinculo() throws Exception {
        FrmPrincipal f = Programa.principal();
        empenho();
        Programa.executar("delete from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001");
        try {
            PreLiquidacao p = abrirComMes(f, "Pré-liquidação", 2, PreLiquidacao.class);
            clicar(link(p, "Incluir"));
            PreLiquidacaoCad cad = esperarComponente(p, PreLiquidacaoCad.class);
            digitar(campo(cad, "txtNumero"), "10001");
            digitar(campo(cad, "txtAno"), "2026");
            assertEquals("10001 FORNECEDOR I10", ((JTextComponent) campo(cad, "txtFornecedor")).getText());
            assertEquals("1000", ((JTextComponent) campo(cad, "txtSaldo")).getText());
            digitar(campo(cad, "txtData"), "15/03/2026");
            digitar(campo(cad, "txtValor"), "1.500,00");
            Programa.clicar(botao(cad, "Salvar & Fechar"));
            assertEquals("O valor ultrapassa o saldo da Pré-liquidação!", Programa.responder(null));
            digitar(campo(cad, "txtValor"), "400,00");
            Programa.clicar(botao(cad, "Salvar & Fechar"));
            Programa.esperar(() -> cad.isShowing() ? null : true);
            Object id = Programa.valor("select ID_PRELIQUIDACAO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'N'");
            assertNotNull(id);
            assertEquals(0, new BigDecimal("400.00").compareTo((BigDecimal) Programa.valor("select VALOR from CONTABIL_PRELIQUIDACAO where ID_PRELIQUIDACAO = ?", id)));
            assertEquals(10001, inteiro(Programa.valor("select ID_APLICACAO13 from CONTABIL_PRELIQUIDACAO where ID_PRELIQUIDACAO = ?", id)));
            clicar(link(p, "Sair"));

            PreLiquidacao a = abrirComMes(f, "Pré-liquidação Anulação", 2, PreLiquidacao.class);
            assertTrue(a.isIsAnulacao());
            assertEquals(0, a.getEddyModel().getRowCount());
            clicar(link(a, "Incluir"));
            PreLiquidacaoCad anula = esperarComponente(a, PreLiquidacaoCad.class);
            digitar(campo(anula, "txtNumero"), "10001");
            digitar(campo(anula, "txtAno"), "2026");
            DlgListarPreliquidacao lista = esperarJanela(DlgListarPreliquidacao.class, d -> true);
            JTable t = Programa.achar(lista, JTable.class, x -> true);
            Programa.naEdt(() -> t.setRowSelectionInterval(0, 0));
            Programa.clicar(botao(lista, "F6 - Ok"));
            Programa.esperar(() -> lista.isShowing() ? null : true);
            assertEquals("-400,00", ((JTextComponent) campo(anula, "txtValor")).getText());
            digitar(campo(anula, "txtData"), "16/03/2026");
            Programa.clicar(botao(anula, "Salvar & Fechar"));
            Programa.esperar(() -> anula.isShowing() ? null : true);
            assertEquals(inteiro(id), inteiro(Programa.valor("select ID_ANULACAO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'S'")));

            // altering the anulação keeps its link
            Programa.naEdt(() -> a.getTabelaListagem().setRowSelectionInterval(0, 0));
            clicar(link(a, "Alterar"));
            PreLiquidacaoCad alt = esperarComponente(a, PreLiquidacaoCad.class);
            digitar(campo(alt, "txtDocumento"), "NE 10001 ALT");
            Programa.clicar(botao(alt, "Salvar & Fechar"));
            Programa.esperar(() -> alt.isShowing() ? null : true);
            assertEquals("NE 10001 ALT", Programa.valor("select DOCUMENTO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'S'"));
            assertEquals(inteiro(id), inteiro(Programa.valor("select ID_ANULACAO from CONTABIL_PRELIQUIDACAO where ID_REGEMPENHO = 10001 and ANULACAO = 'S'")));
            clicar(link(a, "Sair"));
        } finally {
            corpoPadrao(f);
        }
    }

    // ---- J60

    @Test
    void notaDeServicoComItensGeradosERemovidoIntegraOFrota() throws Exception {
        FrmPrincipal f = Programa.principal();
        empenho();
        Programa.executar("delete from RCMS_NF_SERVICO_ITEM where ID_ITEMCOMPRA = 10001");
        Programa.executar("delete from RCMS_NF_SERVICO where ID_COMPRA = 10001");
        Programa.executar("delete from FROTA_MANUTENCAO_ITEM2 where ID_MANUTENCAO2 in (select ID_MANUTENCAO2 from FROTA_MANUTENCAO2 where ID_COMPRA = 10001)");
        Programa.executar("delete from FROTA_MANUTENCAO2 where ID_COMPRA = 10001");
        try {
            LiquidacaoNFServico l = abrirComMes(f, "Liquidação de NF Serviços", 2, LiquidacaoNFServico.class);
            clicar(link(l, "Incluir"));
            LiquidacaoNFServicoCad cad = esperarComponente(l, LiquidacaoNFServicoCad.class);
            digitar(cad.getTxtExercicio(), "2026");
            digitar(cad.getTxtIdCompra(), "10001");
            assertEquals("Despesa: 33903919", cad.getLblDespesa().getText());
            JTable compra = cad.getTblCompraItem();
            assertEquals(1, compra.getRowCount());
            Programa.naEdt(() -> compra.setRowSelectionInterval(0, 0));
            clicar(compra);
            Programa.clicar(botao(cad, "Gerar Itens"));
            DlgServicoNFQuantidade q = esperarJanela(DlgServicoNFQuantidade.class, d -> true);
            Programa.naEdt(() -> q.getTxtQuantidade().setText("3"));
            Programa.clicar(botao(q, "F6 - Ok"));
            JTable itens = cad.getTblLiqServItem();
            Programa.esperar(() -> itens.getRowCount() == 3 ? true : null);
            Programa.esperarEdt();
            // each generated item is one unit: the OF total the save compares with the invoice value follows them
            assertEquals("150", cad.getTxtValorTotalOf().getText());

            Programa.naEdt(() -> itens.setRowSelectionInterval(2, 2));
            clicar(cad.getLblRemoverHist());
            assertEquals("Deseja remover o item selecionado?", Programa.sim());
            Programa.esperarEdt();
            assertNull(Programa.janela(JDialog.class, d -> true), "sem mensagem de falha");
            assertEquals(2, itens.getRowCount());
            assertEquals("100", cad.getTxtValorTotalOf().getText());

            JComboBox<?> tipos = campo(campo(cad, "liquidacaoItens"), "txtCodDespesaItem");
            for (int i = 0; i < 2; i++) {
                final int linha = i;
                Programa.naEdt(() -> itens.setRowSelectionInterval(linha, linha));
                clicar(cad.getLblAlterarHist());
                SwingUtilities.invokeLater(() -> {
                    itens.setValueAt("IOA-1001", linha, 4);
                    itens.setValueAt("1000", linha, 5);
                    itens.setValueAt(tipos.getItemAt(tipos.getItemCount() - 1), linha, 6);
                    // the destination by name (one match: taken without the chooser), then by code
                    itens.editCellAt(linha, 8 - linha);
                    ((JTextComponent) itens.getEditorComponent()).setText(linha == 0 ? "DESTINO UNICO" : "10001");
                    itens.getCellEditor().stopCellEditing();
                });
                Programa.esperarEdt();
                assertNull(Programa.janela(JDialog.class, d -> true), "sem escolha de destino");
                assertEquals("DESTINO UNICO I10", itens.getValueAt(linha, 8));
                assertEquals("10001", String.valueOf(itens.getValueAt(linha, 7)));
                clicar(cad.getLblSalvarHist());
                Programa.esperarEdt();
            }
            digitar(cad.getTxtNotaFiscal(), "10001");
            digitar(cad.getTxtData(), "15/03/2026");
            digitar(cad.getTxtValor(), "100,00");
            digitar(cad.txtCidade, "FRANCA");
            JComboBox<?> uf = campo(cad, "comboTipo");
            Programa.naEdt(() -> ModeloCadastro.selecionarItemCombo(uf, "SP"));
            Programa.clicar(botao(cad, "Salvar & Fechar"));
            Programa.esperar(() -> cad.isShowing() ? null : true);

            Object nf = Programa.valor("select ID_RCMS_NF_SERVICO from RCMS_NF_SERVICO where ID_COMPRA = 10001 and NOTA_FISCAL = '10001' and ESTADO = 'SP'");
            assertNotNull(nf);
            assertEquals(0, new BigDecimal("100.00").compareTo((BigDecimal) Programa.valor("select VALOR_NOTA from RCMS_NF_SERVICO where ID_RCMS_NF_SERVICO = ?", nf)));
            assertEquals(2, inteiro(Programa.valor("select count(*) from RCMS_NF_SERVICO_ITEM where ID_RCMS_NF_SERVICO = ? and PLACA_VEICULO = 'IOA1001' "
                    + "and ID_DESTINO = 10001 and ID_DESPESA_ITEM = 10001", nf)));
            assertEquals(10001, inteiro(Programa.valor("select ID_VEICULO from FROTA_MANUTENCAO2 where ID_COMPRA = 10001 and VALOR = 100")));
            assertEquals(2, inteiro(Programa.valor("select count(*) from FROTA_MANUTENCAO_ITEM2 I join FROTA_MANUTENCAO2 M on M.ID_MANUTENCAO2 = I.ID_MANUTENCAO2 where M.ID_COMPRA = 10001")));
            assertEquals(1, l.getEddyModel().getRowCount());
            clicar(link(l, "Sair"));
        } finally {
            corpoPadrao(f);
        }
    }

    @Test
    void ofDeMaterialERecusadaECancelarDescartaNotaEItens() throws Exception {
        FrmPrincipal f = Programa.principal();
        empenho();
        try {
            LiquidacaoNFServico l = abrirComMes(f, "Liquidação de NF Serviços", 2, LiquidacaoNFServico.class);
            clicar(link(l, "Incluir"));
            LiquidacaoNFServicoCad cad = esperarComponente(l, LiquidacaoNFServicoCad.class);
            String id = cad.getTxtid().getText();
            assertNotNull(Programa.valor("select 1 from RCMS_NF_SERVICO where ID_RCMS_NF_SERVICO = " + id));
            digitar(cad.getTxtExercicio(), "2026");
            digitar(cad.getTxtIdCompra(), "10002");
            assertEquals("OF/Empenho digitada não e de serviço, favor verificar.", Programa.responder(null));
            assertEquals(0, cad.getTblCompraItem().getRowCount());
            digitar(cad.getTxtIdCompra(), "10003");
            Programa.naEdt(() -> cad.getTblCompraItem().setRowSelectionInterval(0, 0));
            Programa.clicar(botao(cad, "Gerar Itens"));
            DlgServicoNFQuantidade q = esperarJanela(DlgServicoNFQuantidade.class, d -> true);
            Programa.naEdt(() -> q.getTxtQuantidade().setText("2"));
            Programa.clicar(botao(q, "F6 - Ok"));
            Programa.esperar(() -> cad.getTblLiqServItem().getRowCount() == 2 ? true : null);
            // Cancelar discards the pre-registered invoice and the items generated for it
            Programa.clicar(botao(cad, "Cancelar"));
            Programa.esperar(() -> cad.isShowing() ? null : true);
            assertNull(Programa.valor("select 1 from RCMS_NF_SERVICO where ID_RCMS_NF_SERVICO = " + id));
            assertNull(Programa.valor("select 1 from RCMS_NF_SERVICO_ITEM where ID_RCMS_NF_SERVICO = " + id));
            clicar(link(l, "Sair"));
        } finally {
            corpoPadrao(f);
        }
    }

    @Test
    void mesCanceladoNaoAbreATela() throws Exception {
        FrmPrincipal f = Programa.principal();
        Programa.clicar(item(f, "Liquidação de NF Serviços"));
        DlgMes dlg = esperarJanela(DlgMes.class, d -> true);
        Programa.clicar(botao(dlg, "F5 - Cancelar"));
        Programa.esperar(() -> dlg.isShowing() ? null : true);
        Programa.esperarEdt();
        assertNull(Programa.achar(f, LiquidacaoNFServico.class, c -> true));
        assertTrue(Programa.achar(f, RCMS.class, c -> true).isShowing());
    }

    // ---- J56

    @Test
    void ajusteDaCotaGravaEMostraOSaldoDoMes() throws Exception {
        FrmPrincipal f = Programa.principal();
        empenho();
        Programa.executar("delete from RCMS_AJUSTE_COTA where ID_FICHA = 10001");
        try {
            Programa.clicar(item(f, "Ajuste da cota anual"));
            AjusteCota a = esperarComponente(f, AjusteCota.class);
            JTable t = campo(a, "tblPrincipal");
            int linha = Programa.esperar(() -> {
                for (int i = 0; i < t.getRowCount(); i++) {
                    if (String.valueOf(t.getValueAt(i, 0)).startsWith("10001 - ")) {
                        return i;
                    }
                }
                return null;
            });
            java.util.List<?> chaves = campo(a, "chaves");
            Programa.esperar(() -> chaves.size() > linha ? true : null);
            JLabel cota = campo(a, "lblVlCota");
            JLabel saldo = campo(a, "lblVlMes");
            Programa.naEdt(() -> t.changeSelection(linha, 3, false, false));
            clicar(t);
            Programa.esperarEdt();
            assertEquals("300,00", cota.getText());
            assertEquals("300,00", saldo.getText());
            for (String valor : new String[]{"100,00", "150,00"}) {
                Programa.naEdt(() -> {
                    t.editCellAt(linha, 3);
                    ((JTextComponent) t.getEditorComponent()).setText(valor);
                    t.getCellEditor().stopCellEditing();
                });
                assertEquals(0, new BigDecimal(valor.replace(',', '.')).compareTo((BigDecimal) Programa.valor(
                        "select VALOR from RCMS_AJUSTE_COTA where ID_FICHA = 10001 and ID_ORGAO = '020000' and ID_EXERCICIO = 2026 and MES = 3")));
            }
            // the saldo shown after the save is the one the cell shows when chosen again
            assertEquals("150,00", saldo.getText());
            clicar(t);
            Programa.esperarEdt();
            assertEquals("150,00", saldo.getText());
            assertEquals("300,00", cota.getText());
            Programa.clicar(botao(a, "Fechar"));
            Programa.esperar(() -> a.isShowing() ? null : true);
        } finally {
            corpoPadrao(f);
        }
    }

    // ---- J54

    @Test
    void parametrosSalvosVoltamAoGlobalEUsuariosAutorizados() throws Exception {
        FrmPrincipal f = Programa.principal();
        boolean colorir = Global.colorirGrid;
        Object mensagem = Programa.valor("select MENSAGEM from RCMS_PARAMETRO where ID_EXERCICIO = 2026 and ID_ORGAO = '020000'");
        try {
            Programa.clicar(item(f, "Parâmetros do sistema"));
            DlgParametro d = esperarJanela(DlgParametro.class, x -> true);
            Programa.naEdt(() -> {
                try {
                    ((AbstractButton) campo(d, "chkColorirGrid")).setSelected(!colorir);
                    ((JTextComponent) campo(d, "txtMensagem")).setText("MENSAGEM I10");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            Programa.clicar(botao(d, "F6 - Ok"));
            Programa.esperar(() -> d.isShowing() ? null : true);
            assertEquals(!colorir ? "S" : "N", Programa.valor("select COLORIR_GRID from RCMS_PARAMETRO where ID_EXERCICIO = 2026 and ID_ORGAO = '020000'"));
            assertEquals(!colorir, Global.colorirGrid);
            try (java.sql.Connection c = Programa.banco()) {
                Main.inicializarGlobal(c);
            }
            assertEquals("MENSAGEM I10", Global.mensagem_rel);
            assertEquals(!colorir, Global.colorirGrid);

            Programa.clicar(item(f, "Parâmetros do sistema"));
            DlgParametro d2 = esperarJanela(DlgParametro.class, x -> true);
            assertEquals(!colorir, ((AbstractButton) campo(d2, "chkColorirGrid")).isSelected());
            assertEquals("MENSAGEM I10", ((JTextComponent) campo(d2, "txtMensagem")).getText());
            Programa.clicar(botao(d2, "Usuários autorizados a autorizar impressão"));
            DlgUsuariosAutorizados u = esperarJanela(DlgUsuariosAutorizados.class, x -> true);
            JTable t = Programa.achar(u, JTable.class, x -> true);
            Programa.naEdt(() -> {
                for (int i = 0; i < t.getRowCount(); i++) {
                    t.setValueAt("ADMIN".equals(t.getValueAt(i, 1)), i, 3);
                }
            });
            Programa.clicar(botao(u, "F6 - Ok"));
            Programa.esperar(() -> u.isShowing() ? null : true);
            assertEquals(1, inteiro(Programa.valor("select count(*) from RCMS_USUARIO_AUTORIZADO where ID_USUARIO = 1")));
            Programa.clicar(botao(d2, "F5 - Cancelar"));
            Programa.esperar(() -> d2.isShowing() ? null : true);
        } finally {
            Programa.executar("delete from RCMS_USUARIO_AUTORIZADO");
            Programa.executar("update RCMS_PARAMETRO set COLORIR_GRID = ?, MENSAGEM = ? where ID_EXERCICIO = 2026 and ID_ORGAO = '020000'", colorir ? "S" : "N", mensagem);
            try (java.sql.Connection c = Programa.banco()) {
                Main.inicializarGlobal(c);
            }
        }
    }

    // ---- J63

    @Test
    void notasDaVersaoMostramOArquivoDaVersao() throws Exception {
        FrmPrincipal f = Programa.principal();
        Programa.clicar(item(f, "Notas da versão"));
        DlgNotaVersao d = esperarJanela(DlgNotaVersao.class, x -> true);
        try {
            String texto = Programa.achar(d, javax.swing.JTextArea.class, x -> true).getText();
            assertTrue(texto.startsWith("RCMS - Versão 24.4.2"), texto);
        } finally {
            Programa.clicar(botao(d, "F5 - Fechar"));
            Programa.esperar(() -> d.isShowing() ? null : true);
        }
    }

    // ---- J53, J55, J57, J61, J62

    @Test
    void telasDeOutrosModulosAbremEVoltam() throws Exception {
        FrmPrincipal f = Programa.principal();
        Programa.clicar(item(f, "Calculadora"));
        javax.swing.JFrame calc = esperarJanela(javax.swing.JFrame.class, x -> "Calculadora".equals(x.getTitle()));
        Programa.naEdt(() -> calc.setVisible(false));
        String[][] dialogos = {{"Usuários e permissões", "Fechar"}, {"Auditoria", "F5 - Cancelar"}, {"Consulta Personalizada", "F5 - Cancelar"}};
        for (String[] d : dialogos) {
            Programa.clicar(item(f, d[0]));
            JDialog dlg = esperarJanela(JDialog.class, x -> x.getOwner() == f && botao(x, d[1]) != null);
            Programa.clicar(botao(dlg, d[1]));
            Programa.esperar(() -> dlg.isShowing() ? null : true);
        }
        String[] paineis = {"Manutenção das cotas", "Menu Consulta"};
        Class<?>[] tipos = {comum.rcms.CreditoCota.class, contabil.consultapersonalizada.ConsultaMenu.class};
        for (int i = 0; i < 2; i++) {
            Programa.clicar(item(f, paineis[i]));
            Container p = (Container) esperarComponente(f, tipos[i].asSubclass(Component.class));
            Programa.clicar(botao(p, "Fechar"));
            Programa.esperar(() -> Programa.achar(f, RCMS.class, c -> c.isShowing()));
        }
    }

    // ---- J4

    @Test
    void logoffRecusadoDeixaOSairEncerrarEConfirmadoVoltaAoLogin() throws Exception {
        FrmPrincipal f = Programa.principal();
        Programa.clicar(item(f, "Efetuar Logoff"));
        assertEquals("Deseja efetuar logoff?", Programa.nao());
        Programa.esperarEdt();
        assertTrue(f.isShowing());
        assertFalse((Boolean) campo(f, "fecharLogoff"));
        final Integer[] saida = {null};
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
            SwingUtilities.invokeLater(() -> sair.dispatchEvent(new MouseEvent(sair, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
            Programa.esperar(() -> saida[0]);
            assertEquals(0, saida[0]);
            assertFalse(f.isShowing());
        } finally {
            System.setSecurityManager(null);
        }

        FrmPrincipal f2 = Programa.principal();
        Programa.clicar(item(f2, "Efetuar Logoff"));
        assertEquals("Deseja efetuar logoff?", Programa.sim());
        eddydata.modelo.Login2 login = esperarJanela(eddydata.modelo.Login2.class,
                w -> Programa.achar(w, AbstractButton.class, b -> "Entrar".equals(b.getText()) && b.isEnabled()) != null);
        assertFalse(f2.isShowing());
        Programa.entrar(login, "admin", "admin");
        FrmPrincipal f3 = Programa.esperar(() -> Programa.janela(FrmPrincipal.class, w -> true));
        Programa.esperarEdt();
        assertTrue(f3 != f2 && Programa.achar(f3, RCMS.class, c -> c.isShowing()) != null);
    }
}
