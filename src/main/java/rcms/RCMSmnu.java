/*
 * Side menu panel for the requisition (RCMS) module: it prints requisitions and quotation reports,
 * builds a plain-text summary, shows status messages, restores excluded requisitions, exports a
 * quotation sheet to XLS and shows a colour legend. Each action first asks the owner's Callback
 * for the selected requisition id, then queries the database through the shared Acesso object with
 * SQL built by concatenation and filtered by requisition, organ and fiscal year. Some methods
 * filter by the organ and year passed to the constructor and others by Global.Orgao.id and
 * Global.exercicio, so results only agree when both point to the same organ and year. The
 * constructor runs initComponents before it touches any legend label, because those labels only
 * exist after that call.
 */
package rcms;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import comum.DlgImprimirCompra;
import comum.DlgTextoSemFormatacao;
import comum.Funcao;
import comum.rcms.DlgEmissaoRCMS;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdesktop.layout.GroupLayout;

import relatorio.RptCotacaoRcms;

/**
 * Painel Menu do modulo de RCMS
 * 
 * @see javax.swing.JPanel
 */
public class RCMSmnu extends javax.swing.JPanel {
    
    /**
     * Supplies the id of the requisition currently selected in the owner; every action reads it
     * again at click time rather than caching it.
     */
    private final Callback callback;
    /**
     * Database access object shared with the owner; all queries, updates and the dialogs opened
     * here go through it.
     */
    private final Acesso acesso;
    /**
     * Organ filter used by the text summary, balance, message and restore queries; the print gate
     * and XLS export filter by Global.Orgao.id instead.
     */
    private final String id_orgao;
    /**
     * Fiscal year used with id_orgao in the same queries; also selects the subelement mask format
     * in exibirRCMSTexto.
     */
    private final int id_exercicio;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private componente.EddyLinkLabel labImprimir;
    private componente.EddyLinkLabel labImprimirCot;
    private componente.EddyLinkLabel labImprimirGrup;
    private componente.EddyLinkLabel labImprimirOf;
    private componente.EddyLinkLabel labImprimirOf1;
    /**
     * Public so the owner can change the text or look of the first legend entry, which
     * initComponents labels as authorized.
     */
    public JLabel labLiquidado;
    private componente.EddyLinkLabel labMensagem;
    /**
     * Scroll pane that wraps the legend panel; exibirLegenda toggles it without touching the
     * action links above it.
     */
    private JScrollPane pnlLegenda;

    /**
     * Shows or hides only the legend scroll pane; the layout keeps the space it reserves.
     */
    public void exibirLegenda(boolean exibir) {
        pnlLegenda.setVisible(exibir);
    }

    /**
     * Padrão utilizado para que o menu acesse informações específicas de quem o chamou.
     */
    public abstract static class Callback {

        /**
         * Chamado quando um item do menu for acionado.
         * 
         * @return id da RCMS.
         */
        public abstract int acao();
    }

    /** 
     * Creates new form RCMSmnu 
     */
    public RCMSmnu(Acesso acesso, Callback callback, String id_orgao, int id_exercicio) {
        // Must come first: it creates jLabel7 and jLabel8, which the lines below make visible or
        // hide.
        initComponents();
        this.acesso = acesso;
        this.id_exercicio = id_exercicio;
        this.id_orgao = id_orgao;
        this.callback = callback;
        // The two liquidation legend entries appear only when Global.corLiquidada is set, so the
        // legend matches whether the list paints those colours.
        if (Global.corLiquidada) {
            jLabel7.setVisible(true);
            jLabel8.setVisible(true);
        }
        else {
            jLabel7.setVisible(false);
            jLabel8.setVisible(false);
        }
    }

    /**
     * Remove o menu de seu container.
     */
    public void fechar() {
        // Without a parent there is nothing to detach, so calling fechar twice is harmless.
        if (getParent() != null) {
            getParent().remove(this);
        }
    }
    
    /**
     * Returns true only when the requisition row exists and AUTORIZADA_IMPRESSAO holds exactly
     * "S"; a null column, any other value, a missing row or a query error all give false, the last
     * one after showing an error message.
     */
    private boolean verificaRequisicaoLiberadaImpressao(int id_rcms){
        // Filtered by Global.Orgao.id and Global.exercicio rather than the constructor fields,
        // matching the rest of the print gate in exibirRCMS.
        String sql = "SELECT AUTORIZADA_IMPRESSAO \n"
                + "FROM RCMS WHERE ID_RCMS = " + id_rcms + "\n"
                + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                + " AND ID_EXERCICIO = " + Global.exercicio ;
        try {
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            if(rs.next()){
                // The method returns here directly when a row exists, so the close below only runs
                // when no row matched.
                return "S".equals(rs.getString("AUTORIZADA_IMPRESSAO"));
            }
            rs.close();
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao verificar autorização da requisição");
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Imprime a Requisição Selecionada
     */
    private void exibirRCMS() {
        // A negative id, meaning no selection, is replaced by 1 below, so this action always
        // proceeds with some requisition id instead of asking the user to select one.
        int id_rcms = callback.acao();
        if (id_rcms < 0) {
            id_rcms = 1;
        }
        // Two exclusive gates run before printing. With justification enabled and blocking off, an
        // insufficiently quoted requisition needs a typed reason, which is saved. With blocking on
        // and the user not an administrator, it needs the print authorization flag instead.
        // Administrators under blocking, and configurations with both flags off, skip both checks.
        if(Global.habilitarJustificativaCotacao && !Global.bloquearRequisicaoSemCotacoes){
            // verificarCotacoesRCMS also returns true when a justification is already stored, so
            // the user is asked only once per requisition.
            if(!verificarCotacoesRCMS(id_rcms)) {
                String justificativaCotacao = JOptionPane.showInputDialog(null, "RCMS com menos de 3 Cotações, justifique o motivo para permitir impressão", null, JOptionPane.QUESTION_MESSAGE);
                // Cancelling the dialog yields null and an empty entry yields an empty string;
                // both abort the print.
                if (justificativaCotacao == null || justificativaCotacao.trim().isEmpty()) {
                    Util.erro("Atenção!", "A justificativa é obrigatória para a impressão do relatório!");
                    return;
                } else {
                    // Length is checked after trimming, so a reason padded with spaces to reach
                    // ten characters is still rejected; valid lengths are 10 to 100 characters
                    // inclusive.
                    justificativaCotacao = justificativaCotacao.trim();
                    if (justificativaCotacao.length() < 10) {
                        Util.erro("Atenção!", "A justificativa deve ter pelo menos 10 caracteres!");
                        return;
                    } else if (justificativaCotacao.length() > 100) {
                        Util.erro("Atenção!", "A justificativa deve ter no máximo 100 caracteres!");
                        return;
                    }
                    // Util.quotarStr wraps the reason for embedding as an SQL literal; the row is
                    // found by requisition id, Global.exercicio and Global.Orgao.id.
                    String sql = "UPDATE RCMS SET JUSTIFICATIVA_COTACAO = " + Util.quotarStr(justificativaCotacao) + " WHERE ID_RCMS = " + id_rcms +" AND ID_EXERCICIO = "+Global.exercicio+" AND ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
                    // A failed update only warns; printing still continues, so the next attempt
                    // will ask for the justification again.
                    if(!acesso.executarSQL(sql)) {
                        Util.mensagemAlerta("Não foi possível atualizar a justificativa!");
                    }
                }
            }
        } else if(Global.bloquearRequisicaoSemCotacoes && !Global.administrador) {
            if(!verificarCotacoesRCMS(id_rcms)) {
                // The print is refused only when quotations are insufficient and no authorization
                // flag is set; either one on its own lets it through.
                if (!verificaRequisicaoLiberadaImpressao(id_rcms)) {
                    Util.mensagemAlerta("RCMS com menos de 3 cotações não autorizada para impressão, contate um administrador");
                    return;
                }
            }
        }
        
        // Both branches configure the dialog identically; they differ only in the constructor,
        // which here also receives the several-signatures flag and the item rounding flag.
        if (Global.variasAssinatRCMS){
            DlgEmissaoRCMS dlg = new DlgEmissaoRCMS(acesso, id_rcms,
                    Global.Usuario.nome, Global.exercicio, Global.Orgao.id,
                    Global.assinatura, Global.cargo,
                    Global.usarFichaDespesa, Global.Usuario.login,
                    Global.administrador, Global.id_unidade, Global.rodape, Global.itemOrdenarNome, Global.mensagem_rel, Global.prazoPgto, Global.variasAssinatRCMS, Global.arredondarItens, Global.exigirPreenchimentoDadosCotacao);
            dlg.setPropriedades(Global.propriedades);
            dlg.setValidarAdiantamento(Global.validarAdiantamento);
            dlg.setExigirPreenchimentoDadosFiscalizacao(Global.exigirPreenchimentoDadosFiscalizacao);
            dlg.setBloquearM1(Global.bloquearModelo1);
            dlg.setBloquearM2(Global.bloquearModelo2);
            dlg.setBloquearM3(Global.bloquearModelo3);
            dlg.setBloquearM4(Global.bloquearModelo4);
            dlg.setBloquearM5(Global.bloquearModelo5);
            dlg.setBloquearM6(Global.bloquearModelo6);
            dlg.setCadPCAMEM(Global.cadPCAMEM);
            // Runs after all six block flags are set, so it sees the final configuration.
            dlg.bloquearModelos();
            dlg.setLocationRelativeTo(null);
            // Whether this call blocks until the dialog closes depends on the dialog's modality,
            // which this class does not set.
            dlg.setVisible(true);
        }
        else{
            // Constructor without the several-signatures and rounding arguments, used when
            // Global.variasAssinatRCMS is false.
            DlgEmissaoRCMS dlg = new DlgEmissaoRCMS(acesso, id_rcms,
                    Global.Usuario.nome, Global.exercicio, Global.Orgao.id,
                    Global.assinatura, Global.cargo,
                    Global.usarFichaDespesa, Global.Usuario.login,
                    Global.administrador, Global.id_unidade, Global.rodape, Global.itemOrdenarNome, Global.mensagem_rel, Global.prazoPgto, Global.exigirPreenchimentoDadosCotacao);
            dlg.setPropriedades(Global.propriedades);
            dlg.setValidarAdiantamento(Global.validarAdiantamento);
            dlg.setExigirPreenchimentoDadosFiscalizacao(Global.exigirPreenchimentoDadosFiscalizacao);
            dlg.setBloquearM1(Global.bloquearModelo1);
            dlg.setBloquearM2(Global.bloquearModelo2);
            dlg.setBloquearM3(Global.bloquearModelo3);
            dlg.setBloquearM4(Global.bloquearModelo4);
            dlg.setBloquearM5(Global.bloquearModelo5);
            dlg.setBloquearM6(Global.bloquearModelo6);
            dlg.setCadPCAMEM(Global.cadPCAMEM);
            dlg.bloquearModelos();
            dlg.setLocationRelativeTo(null);
            dlg.setVisible(true);
        }
    }
    
    /**
     * Builds a plain-text summary of the requisition in one growing string: organ header,
     * requisition fields, items, each supplier's unit prices and totals, then lowest-cost and
     * average-cost figures, and shows it in a text dialog. Each section runs its own query in its
     * own try block, so a failing section shows an error and leaves its fields empty while later
     * sections still run.
     */
    private void exibirRCMSTexto() {
        int id_rcms = callback.acao();
        // Unlike exibirRCMS, any negative id stops here with a prompt to select a requisition.
        if(id_rcms < 0) {
            Util.mensagemInformacao("Selecione uma RCMS!");
            return;
        }
        int exercicio = id_exercicio;
        String orgao = id_orgao;
        
        /* ************************************** *\
           ********* dados do orgao *************
        \* ************************************** */
        String valor = "";
        String nome = "";
        String endereco = "";
        String cidade = "";
        String estado = "";
        String cnpj = "";
        // Organ data comes from the constructor's id_orgao; if no row matches, the header shows
        // empty values around the fixed separators.
        String sql_orgao = "SELECT nome,endereco,cidade,estado,cnpj FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(orgao);
        
        try {
            ResultSet rs = acesso.createStatement().executeQuery(sql_orgao);
            if (rs.next()) {
                nome = rs.getString("nome");
                endereco = rs.getString("endereco");
                cidade = rs.getString("cidade");
                estado = rs.getString("estado");
                cnpj = rs.getString("cnpj");
            }
            rs.close();
            
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao imprimir RCMS em texto");
            ex.printStackTrace();
        }
        
        // Header layout: name on one line, then address, city, state and CNPJ joined by " - ".
        valor = nome + "\n" + endereco + " - " + cidade + " - " + estado + " - " + "CNPJ:" + cnpj + "\n";
        valor += "\nRCMS Nº: " + id_rcms + "\n";
        
        String ficha = "";
        String tipo = "";
        String data = "";
        String prazo = "";
        String processo = "";
        String licitacao = "";
        String modalidade = "";
        String ata = "";
        String contrato = "";
        String estoque = "";
        String destino = "";
        String requerente = "";
        String tipo_padrao = "";
        String unidade = "";
        String executora = "";
        String despesa = "";
        String subelemento = "";
        String recurso = "";
        String acao = "";
        String observacao = "";
        
        /* ************************************** *\
           ********* dados do rcms **************
        \* ************************************** */
        String sql_rcms = "select r.id_ficha,r.tipo_rcms,r.data,r.prazo,r.id_processo,r.id_licitacao,m.nome as modalidade,r.ata_registro,r.id_contrato,e.nome as estoque,d.nome as destino,r.requerente,\n"
                + " u.id_unidade,u.nome as unidade, UE.ID_UNIDADE as id_executora, UE.NOME as nome_executora,DE.ID_DESPESA , DE.NOME as nome_despesa,S.ID_DESPESA as id_subelemento, S.NOME as nome_subelemento,\n"
                + " PR.ID_PROJETO ||' '|| PR.NOME as acao,r.observacao from rcms r\n"
                + "inner join licitacao_modalidade m on m.id_modalidade = r.id_modalidade\n"
                + "inner join estoque e on e.id_estoque = r.id_estoque\n"
                + "inner join estoque_destino d on d.id_destino = r.id_destino\n"
                + "LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = R.ID_FICHA \n"
                + "    AND FH.ID_ORGAO = R.ID_ORGAO \n"
                + "    AND FH.ID_EXERCICIO = R.ID_EXERCICIO\n"
                + "LEFT JOIN CONTABIL_DESPESA DE ON DE.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "LEFT JOIN CONTABIL_DESPESA S ON S.ID_REGDESPESA = R.ID_SUBELEMENTO\n"
                + "LEFT JOIN CONTABIL_UNIDADE UE ON UE.ID_UNIDADE = FH.ID_UNIDADE \n"
                + "    AND UE.ID_EXERCICIO = FH.ID_EXERCICIO\n"
                + "LEFT JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = UE.ID_PARENTE \n"
                + "    AND U.ID_EXERCICIO = UE.ID_EXERCICIO\n"
                + "LEFT JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO \n"
                + "    AND PR.ID_EXERCICIO = FH.ID_EXERCICIO \n"
                + "    AND PR.ID_ORGAO = FH.ID_ORGAO\n"
                + "where r.id_rcms = " + id_rcms + "\n"
                + "and r.id_orgao = " + Util.quotarStr(orgao) + "\n"
                + "and r.id_exercicio = " + exercicio + "\n";
        try{
            ResultSet rs = acesso.createStatement().executeQuery(sql_rcms);
            if(rs.next()) {
                ficha = rs.getString("id_ficha");
                tipo = rs.getString("tipo_rcms");
                
                // Only codes O, E and G get a label; any other code leaves the type blank. A null
                // tipo_rcms makes the switch throw, which the catch below reports, abandoning the
                // remaining requisition fields.
                switch (tipo) {
                    case "O":
                        tipo_padrao = "ORDINÁRIO";
                        break;
                    case "E":
                        tipo_padrao = "ESTIMATIVA";
                        break;
                    case "G":
                        tipo_padrao = "GLOBAL";
                        break;
                    default: break;
                }
                
                data = Util.parseSqlToBrDate(rs.getDate("data"));
                prazo = Util.extrairStr(rs.getString("prazo"));
                processo = Util.extrairStr(rs.getString("id_processo"));
                // A null bidding id prints as an empty string rather than the word null.
                if(rs.getString("id_licitacao") != null) { 
                    licitacao = rs.getString("id_licitacao");
                }
                else {
                    licitacao = "";
                }
                modalidade = Util.extrairStr(rs.getString("modalidade"));
                // Record-of-prices and contract numbers are shown through the "####/####" mask
                // only when present; a null column prints empty.
                if(rs.getString("ata_registro") != null) {
                    ata = Util.mascarar("####/####", rs.getString("ata_registro"));
                }
                else {
                    ata = "";
                }
                if(rs.getString("id_contrato") != null) {
                    contrato = Util.mascarar("####/####", rs.getString("id_contrato"));
                }
                else {
                    contrato = "";
                }
                estoque = Util.extrairStr(rs.getString("estoque"));
                destino = Util.extrairStr(rs.getString("destino"));
                requerente = Util.extrairStr(rs.getString("requerente"));
                unidade = Util.mascarar("##.##.##", Util.extrairStr(rs.getString("id_unidade"))) + " " + Util.extrairStr(rs.getString("unidade"));
                executora = Util.mascarar("##.##.##", Util.extrairStr(rs.getString("id_executora"))) + " " + Util.extrairStr(rs.getString("nome_executora"));
                despesa = Util.mascarar("#.#.##.##.##", Util.extrairStr(rs.getString("ID_DESPESA"))) + " " + Util.extrairStr(rs.getString("nome_despesa"));
                // Years before 2013 use a five-group subelement code; from 2013 on the code has a
                // sixth three-digit group, so the mask gains ".###".
                if(id_exercicio < 2013) {
                    subelemento = Util.mascarar("#.#.##.##.##", Util.extrairStr(rs.getString("id_subelemento"))) + " " + Util.extrairStr(rs.getString("nome_subelemento")); 
                }
                else {
                    subelemento = Util.mascarar("#.#.##.##.##.###", Util.extrairStr(rs.getString("id_subelemento"))) + " " + Util.extrairStr(rs.getString("nome_subelemento"));
                }
                // Resource lookup uses the card id read as an int; getRecurso returns an empty
                // string when the card has no linked resource.
                recurso = getRecurso(rs.getInt("id_ficha"));
                acao = Util.extrairStr(rs.getString("acao"));
                observacao = Util.extrairStr(rs.getString("observacao"));
            }
            rs.close();
            
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao imprimir RCMS em texto");
            ex.printStackTrace();
        }
        
        valor += "Ficha: " + ficha;
        valor += "\nTipo: " + tipo_padrao;
        valor += "\nData: " + data;
        valor += "\nPrazo: " + prazo;
        valor += "\nProcesso: " + processo; 
        valor += "\nLicitação: " + licitacao;
        valor += "\nModalidade: " + modalidade;
        valor += "\nAta de Registro: " + ata;
        valor += "\nContrato: " + contrato;
        valor += "\nEstoque: " + estoque;
        valor += "\nDestino: " + destino;
        valor += "\nRequerente: " + requerente;
        valor += "\nUnidade: " + unidade;
        valor += "\nExecutora: " + executora;
        valor += "\nDespesa: " + despesa;
        valor += "\nSubelemento: " + subelemento;
        valor += "\nRecurso: " + recurso;
        valor += "\nAção: " + acao;
        
        /* ************************************** *\
           ************ dados do item ***************
        \* ************************************** */
        String sql_itens = "select i.id_material,m.nome,i.quantidade from rcms_item i\n"
                + "inner join  estoque_material m on i.id_material = m.id_material\n"
                + "where i.id_rcms = " + id_rcms + "\n"
                + "and i.id_orgao = " + Util.quotarStr(orgao) + "\n"
                + "and i.id_exercicio = " + exercicio + "\n";
        
        valor += "\n";
        // Collects each item's material id in listing order, so supplier price lines reuse the
        // same item numbers.
        ArrayList ids_material = new ArrayList<>();
        
        try{
            ResultSet rs = acesso.createStatement().executeQuery(sql_itens);
            int i = 0;
            while (rs.next()) {
                i++;
                valor += "\nItem " + i + ":";
                // The quantity is printed as a raw double, not through the Brazilian number format
                // used for prices.
                valor += "\nQuantidade: " + Util.extrairDouble(Double.valueOf(rs.getDouble("quantidade"))) + "";
                ids_material.add(Util.extrairStr(rs.getString("id_material")));
                valor += "\n" + Util.extrairStr(rs.getString("id_material")) + " - " + Util.extrairStr(rs.getString("nome"));
            }
            rs.close();
            
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao imprimir RCMS em texto");
            ex.printStackTrace();
        }
        
        // Suppliers are ordered by id so the "Fornecedor N" numbering is stable between runs.
        String sql_fornecedor = "select f.id_fornecedor,fo.nome,fo.cpf_cnpj from rcms_fornecedor f\n"
                + "    inner join fornecedor fo on fo.id_fornecedor = f.id_fornecedor and fo.id_orgao = f.id_orgao\n"
                + "where f.id_rcms = " + id_rcms + "\n"
                + "and f.id_orgao = " + Util.quotarStr(orgao) + "\n"
                + "and f.id_exercicio = " + exercicio + "\n"
                + "order by f.id_fornecedor";
        
        // A single requisition-level discount, subtracted from every supplier's total and from the
        // lowest-cost total; it is not split per supplier.
        double desconto = getDescontoRCMS(id_rcms);
        double total_geral = 0;
        int num_forn = 0;
        valor += "\n";
        
        try{
            ResultSet rs = acesso.createStatement().executeQuery(sql_fornecedor);
            int i = 0;
            while (rs.next()) {
                valor += "\n";
                i++;
                num_forn++;
                valor += "\n" + "Fornecedor " + i + ":" +  "  " + Util.extrairStr(rs.getString("nome")) + " - " + "CPF/CNPJ: " + Util.extrairStr(rs.getString("cpf_cnpj")); 
                int f = 0;
                // For each supplier, one query per item gives that supplier's unit price as the
                // quoted total divided by the item quantity. Example: a quote of 150.00 for
                // quantity 3 prints 50,00. When a supplier did not quote an item, no line is
                // printed but the counter still advances, so item numbers keep matching the item
                // list.
                for(Object id_material : ids_material) {
                    f++;
                    String sql_valor = "    select fi.valor / ri.quantidade from rcms_fornece_item fi\n"
                            + "    inner join rcms_item ri on ri.id_rcms = fi.id_rcms and ri.id_orgao = fi.id_orgao and ri.id_exercicio = fi.id_exercicio "
                            + "   and ri.id_regrcms = fi.id_regrcms\n"
                            + "where fi.id_rcms = " + id_rcms + "\n"
                            + "and fi.id_orgao = " + Util.quotarStr(orgao) + "\n"
                            + "and fi.id_exercicio = " + exercicio + "\n"
                            + "and fi.id_fornecedor = " + "\n" + Util.extrairStr(rs.getString("id_fornecedor")) +  "and ri.id_material =  " + Util.extrairStr(Util.extrairStr(id_material));
                    try{
                        ResultSet rs_valor = acesso.createStatement().executeQuery(sql_valor);
                        if(rs_valor.next()) {
                            valor += "\n" + "Item " + f + ":  " + Util.parseSqlToBrFloat(Util.extrairDouble(Double.valueOf(rs_valor.getDouble(1)))) + "";
                        }
                        rs_valor.close();
                        
                    } catch (Exception ex) {
                        Util.mensagemErro("Erro ao imprimir RCMS em texto");
                        ex.printStackTrace();
                    }
                    
                }
                valor += "\n";
                // Sum of every value this supplier quoted on the requisition, printed before and
                // after the discount.
                String sql_valor_total = "    select sum(fi.valor) from rcms_fornece_item fi\n"
                        + "    inner join rcms_item ri on ri.id_rcms = fi.id_rcms and ri.id_orgao = fi.id_orgao and ri.id_exercicio = fi.id_exercicio "
                        + "   and ri.id_regrcms = fi.id_regrcms\n"
                        + "where fi.id_rcms = " + id_rcms + "\n"
                        + "and fi.id_orgao = " + Util.quotarStr(orgao) + "\n"
                        + "and fi.id_exercicio = " + exercicio + "\n"
                        + "and fi.id_fornecedor = " + "\n" + Util.extrairStr(rs.getString("id_fornecedor"));
                try{
                    ResultSet rs_valor_total = acesso.createStatement().executeQuery(sql_valor_total);
                    if(rs_valor_total.next()) {
                        valor += "\n" + "Total:  " + Util.parseSqlToBrFloat(Util.extrairDouble(Double.valueOf(rs_valor_total.getDouble(1)))) + "";
                        // Example: a supplier total of 1000.00 with a requisition discount of
                        // 50.00 prints Total 1.000,00 and Total com Desconto 950,00.
                        double total_desconto = Util.extrairDouble(rs_valor_total.getDouble(1)) - desconto;
                        // The average below uses the totals before the discount, while both
                        // printed discounted figures subtract it.
                        total_geral += Util.extrairDouble(rs_valor_total.getDouble(1));
                        valor += "\n" + "Total com Desconto:  " + Util.parseSqlToBrFloat(total_desconto) + "";
                    }
                    rs_valor_total.close();
                    
                } catch (Exception ex) {
                    Util.mensagemErro("Erro ao imprimir RCMS em texto");
                    ex.printStackTrace();
                }
            }
            rs.close();
            
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao imprimir RCMS em texto");
            ex.printStackTrace();
        }
        
        // Average of the supplier totals, rounded half up to two decimals by adding 0.005 before
        // truncating. Example: totals 100.00, 120.00 and 130.01 give 350.01 / 3 = 116.67 after
        // 116.6733 + 0.005 is cut to two places.
        double total_medio = Util.truncarValor((total_geral / num_forn) + 0.005, 2);
        double total_menor = 0;
        // The lowest-cost figure is the sum of the item values flagged VENCEDOR = 'S' across all
        // suppliers, so it reflects the per-item winners rather than the cheapest whole quote.
        String sql_valor_total_menor = "    select sum(fi.valor) from rcms_fornece_item fi\n"
            + "    inner join rcms_item ri on ri.id_rcms = fi.id_rcms and ri.id_orgao = fi.id_orgao and ri.id_exercicio = fi.id_exercicio "
            + "   and ri.id_regrcms = fi.id_regrcms\n"
            + "where fi.id_rcms = " + id_rcms + "\n"
            + "and fi.id_orgao = " + Util.quotarStr(orgao) + "\n"
            + "and fi.id_exercicio = " + exercicio + "\n"
            + "and fi.VENCEDOR = 'S'";
        try{
            ResultSet rs_valor_total_menor = acesso.createStatement().executeQuery(sql_valor_total_menor);
                if(rs_valor_total_menor.next()) {
                    total_menor = Util.extrairDouble(rs_valor_total_menor.getDouble(1)) - desconto;
            }
            rs_valor_total_menor.close();

        } catch (Exception ex) {
            Util.mensagemErro("Erro ao imprimir RCMS em texto");
            ex.printStackTrace();
        }
        
        valor += "\n";
        valor += "\n" + "Apuração total de menor custo:  R$" + Util.parseSqlToBrFloat(total_menor) + "";
        valor += "\n" + "Apuração total de custo médio:  R$" + Util.parseSqlToBrFloat(total_medio) + "";
        valor += "\n" + "Observação:  " + observacao + "";
        // The text goes to the dialog as one string; the third argument is passed unchanged.
        DlgTextoSemFormatacao dlg = new DlgTextoSemFormatacao(acesso, valor, "0");
        
        dlg.setVisible(true);
    }
    
    /**
     * Returns the resource code and name of the budget card, joined by a space in SQL, from the
     * first row only, or an empty string when the card has no row for the constructor's organ and
     * year.
     */
    private String getRecurso(int id) {
        String sql = "SELECT R.ID_RECURSO||' '||R.NOME FROM CONTABIL_FICHA_DESPESA FH\n"
                + "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_APLICACAO\n"
                + "WHERE FH.ID_FICHA = "+ id +" AND FH.ID_EXERCICIO = "+id_exercicio+" AND FH.ID_ORGAO = " + Util.quotarStr(id_orgao);
        Vector v = acesso.getMatrizPura(sql);
        
        if(v.size() > 0) {
            return ((Object[])v.get(0))[0].toString();
        }
        return "";
    }
    
    /**
     * Reads the requisition's discount through the Query helper instead of a raw ResultSet; a
     * missing row gives 0.00, and extrairDouble converts the column value.
     */
    private double getDescontoRCMS(int id_rcms) {
        String sql = "SELECT VL_DESCONTO \n"
                + "FROM RCMS WHERE ID_RCMS = " + id_rcms + "\n"
                + "    AND ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
                + "    AND ID_EXERCICIO = " + id_exercicio;

        EddyDataSource.Query qry = acesso.newQuery(sql);
        if (qry.next()) {
            return Util.extrairDouble(qry.getDouble("VL_DESCONTO"));
        } else {
            return 0.00;
        }
    }
    
    /**
     * Returns true when printing may proceed on the quotation rule. Any non-blank justification,
     * contract, bidding, process or record-of-prices field exempts the requisition at once.
     * Otherwise it needs at least three linked suppliers and, for every item, at least three
     * supplier rows with a value above zero. Any exception, including the ones thrown here for a
     * missing requisition or count, is caught below and the method returns true.
     */
    private boolean verificarCotacoesRCMS(int id_rcms) {
        try {
            String sql = "select r.justificativa_cotacao, r.ID_CONTRATO, r.ID_LICITACAO, r.ID_PROCESSO, r.ATA_REGISTRO from rcms r where r.id_rcms = " + id_rcms + " and r.id_exercicio = " + Global.exercicio + " and r.id_orgao = " + Util.quotarStr(Global.Orgao.id); 
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            if(rs.next()) {
                // Each exemption is tested with null and blank checks, so a column holding only
                // spaces does not count as filled.
                if(Util.extrairStr(rs.getString("justificativa_cotacao")) != null && !Util.extrairStr(rs.getString("justificativa_cotacao")).trim().isEmpty()) {
                    rs.close();
                    return true;
                }
                if (Util.extrairStr(rs.getString("ID_CONTRATO")) != null && !Util.extrairStr(rs.getString("ID_CONTRATO")).trim().isEmpty()) {
                    rs.close();
                    return true;
                }
                if (Util.extrairStr(rs.getString("ID_LICITACAO")) != null && !Util.extrairStr(rs.getString("ID_LICITACAO")).trim().isEmpty()) {
                    rs.close();
                    return true;
                }
                if (Util.extrairStr(rs.getString("ID_PROCESSO")) != null && !Util.extrairStr(rs.getString("ID_PROCESSO")).trim().isEmpty()) {
                    rs.close();
                    return true;
                }
                if (Util.extrairStr(rs.getString("ATA_REGISTRO")) != null && !Util.extrairStr(rs.getString("ATA_REGISTRO")).trim().isEmpty()) {
                    rs.close();
                    return true;
                }
            } else {
                rs.close();
                // Thrown inside the try, so it is caught by the catch at the end and the method
                // returns true.
                throw new RuntimeException("RCMS não localizada!");
            }
            sql = "select count(1) from rcms r\n" +
                   "inner join RCMS_FORNECEDOR rf on rf.id_rcms = r.ID_RCMS and rf.id_exercicio = r.ID_EXERCICIO and rf.id_orgao = r.ID_ORGAO\n" +
                   "where r.id_rcms = " + id_rcms + " and r.id_exercicio = " + Global.exercicio + " and r.id_orgao = " + Util.quotarStr(Global.Orgao.id);
            rs = acesso.createStatement().executeQuery(sql);
            if(rs.next()) {
                // Example: two suppliers linked to the requisition give false here, before any
                // item is checked.
                if(rs.getInt(1) < 3) {
                    rs.close();
                    return false;
                }
            } else {
                rs.close();
                throw new RuntimeException("Fornecedores não localizados!");
            }
            sql = "select id_regrcms from rcms_item ri\n" +
                    " where ri.id_rcms = " + id_rcms + " and ri.id_exercicio = " + Global.exercicio + " and ri.id_orgao = " + Util.quotarStr(Global.Orgao.id) +
                    " order by ri.ID_REGRCMS";
            rs = acesso.createStatement().executeQuery(sql);
            // Stops at the first item with fewer than three positive quotes; an RCMS with no items
            // passes this loop and returns true.
            while (rs.next()) {
                sql = "select count(1) from RCMS_FORNECE_ITEM rfi where rfi.ID_REGRCMS = " + rs.getInt(1) +
                        "and rfi.valor > 0";
                ResultSet  rsItem = acesso.createStatement().executeQuery(sql);
                // A count query always yields one row, so next() is called without a check.
                rsItem.next();
                if(rsItem.getInt(1) < 3) {
                    rs.close();
                    rsItem.close();
                    return false;
                }
                rsItem.close();
            }
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
    
    /**
     * True when at least one non-excluded purchase order (COMPRA) points to the selected
     * requisition, using the constructor's organ and year.
     */
    private boolean isOF() {
        int id_rcms = callback.acao();
        String cond = "ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND "
                    + "ID_ORGAO = " + Util.quotarStr(id_orgao) + " AND EXCLUIDA = 'N'";
        
        return acesso.nItens("COMPRA", cond) != 0 ? true : false;
    }
    
    /**
     * Only decides whether a restore may go ahead; it changes no data. The caller performs the
     * update when this returns true. Refusals for an existing purchase order or an already
     * restored requisition show a warning; a refusal for lack of card balance shows nothing here.
     */
    public boolean estornarRCMS() {
        boolean retorno = false;
        Connection c = acesso.getConexao();
        int id_rcms = callback.acao();
        if(isOF()) {
            JOptionPane.showMessageDialog(this, "A RCMS selecionada virou OF e não pode ser removida!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Funcao.rcmsEstornada receives the raw connection with Global.Orgao.id and
        // Global.exercicio, not the constructor fields.
        if(Funcao.rcmsEstornada(c, id_rcms, Global.Orgao.id, Global.exercicio)) {
            JOptionPane.showMessageDialog(this, "A RCMS selecionada já foi estornada!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // The card balance matters only when the system reserves expenses against budget cards;
        // otherwise any requisition without a purchase order may be restored.
        if(Global.usarFichaDespesa) {
            if(isFichaSemSaldo(id_rcms)) {
                retorno = false;
            }
            else {
                retorno = true;
            }
        }
        else {
            retorno = true;
        }
        return retorno;
    }
    
    /**
     * True means the budget card cannot cover the requisition, but only requisitions whose
     * COTACAO_PROCESSO is exactly "N" are measured. Any other value, null included, returns false.
     * An "N" requisition with card 0 returns true. With a card, the result is true when the
     * balance is not greater than the requisition total: a balance of 500.00 against a total of
     * 600.00, or exactly 600.00, gives true; 600.01 gives false. A missing row or an error also
     * leaves true.
     */
    public boolean isFichaSemSaldo(int id_rcms) {
        int id_ficha = 0;
        String cotacao = "";
        boolean retorno = true;
        String sql = "SELECT ID_FICHA, COTACAO_PROCESSO FROM RCMS WHERE ID_RCMS = " + id_rcms +"\n" 
                + "AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
        
        try {
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            if (rs.next()) {
                id_ficha = rs.getInt("ID_FICHA");
                cotacao = rs.getString("COTACAO_PROCESSO");
                if("N".equals(cotacao)) {
                    if(id_ficha != 0) {
                        // getSaldoFicha returns 0 when its own queries fail, which makes any
                        // positive requisition total count as uncovered.
                        retorno = (getSaldoFicha(id_ficha)) > getVlRcms(id_rcms) ? false : true;
                    }
                    else {
                        return retorno;
                    }
                }
                else {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return retorno;
    }
    
    /**
     * Computes the card's balance available for new requisitions: the appropriation (budget plus
     * credits, transferred credits and annulments, minus reservations, plus special credit) minus
     * amounts committed, open purchases and open requisitions. Some figures are read through a
     * separate transaction connection that is closed in the finally block, and others through the
     * main Acesso connection. Any failure shows an error and returns 0.
     */
    public double getSaldoFicha(int id_ficha) {
        Connection trans = acesso.novaTransacao();
        int id = id_ficha;
        double saldo = 0;
        try {
            double vl_orcado = Funcao.getOrcada(trans, id, id_exercicio, id_orgao);
            double vl_credito = Funcao.getCredito(trans, id_orgao, id_exercicio, id);
            double vl_credito_transf = Funcao.getCreditoTransf(trans, id_orgao, id_exercicio, id);
            double vl_anulacao = Funcao.getAnulacao(trans, id_orgao, id_exercicio, id);
            double vl_anulacao_transf = Funcao.getAnulacaoTransf(trans, id_orgao, id_exercicio, id);
            double vl_compra_aberto = 0;
            double vl_rcms_aberto = 0;

            // Default cut-off date is January 1 of the following year, used when today's date is
            // not valid; it is still passed to the reservation query in that case.
            String data = "'" + (id_exercicio + 1) + "-01-01'";
            String and_sql = "";

            double vl_empenhado;
            // With a valid current date, commitments, open purchases and open requisitions are
            // counted only up to today, and the processed and paid subqueries get the same limit
            // through and_sql.
            if (Util.isDate(Util.hoje())) {
                data = Util.parseSqlDate(Util.hoje());
                and_sql = "and E.DATA <= " + data;

                vl_empenhado = Funcao.getVlEmpenhado(acesso, id_orgao, id_exercicio, id, data);
                vl_compra_aberto = Funcao.getVlCompraAberto(acesso.getConexao(), id_orgao, id_exercicio, id, data);
                vl_rcms_aberto = Funcao.getVlRcmsAberto(acesso.getConexao(), id_orgao, id_exercicio, id, data, true, 0);
            } else {
                vl_empenhado = Funcao.getVlEmpenhado(acesso, id_orgao, id_exercicio, id);
                vl_compra_aberto = Funcao.getVlCompraAberto(acesso, id_orgao, id_exercicio, id);
                vl_rcms_aberto = Funcao.getVlRcmsAberto(acesso, id_orgao, id_exercicio, id);
            }
            double vl_reserva = Funcao.getReserva(acesso, id_orgao, id_exercicio, id, data, false, Global.validarReserva);
            double vl_especial = Funcao.getSaldoCreditoEspecial(trans, id_orgao, id_exercicio, id);
            // Annulments are added, not subtracted, so the Funcao getters are expected to return
            // them with their own sign.
            double vl_saldo_dotacao = vl_orcado + vl_credito + vl_credito_transf + vl_anulacao + vl_anulacao_transf - vl_reserva + vl_especial;
            double vl_processado = 0;
            double vl_pago = 0;
            double vl_saldo_compra = vl_saldo_dotacao - vl_empenhado - vl_compra_aberto;
            double vl_saldo_contabil = vl_saldo_dotacao - vl_empenhado;
            // Of the three balances computed, only this one, which also deducts open requisitions,
            // becomes the result.
            double vl_saldo_rcms = vl_saldo_dotacao - vl_empenhado - vl_rcms_aberto - vl_compra_aberto;

            // Processed and paid amounts only cover commitments of types EMO and SEO, with the
            // same date limit as above.
            String sql = "select "
                + "(select sum(L.VALOR) \n"
                + "from CONTABIL_LIQUIDACAO L\n"
                + "inner join CONTABIL_EMPENHO E on E.ID_REGEMPENHO = L.ID_REGEMPENHO\n"
                + "where E.ID_FICHA = FD.ID_FICHA and E.ID_EXERCICIO = FD.ID_EXERCICIO\n"
                + "and E.ID_ORGAO = FD.ID_ORGAO and e.tipo_despesa in ('EMO', 'SEO') "
                + and_sql
                + ") as PROCESSADO, \n"
                + "(select sum(P.VALOR) from CONTABIL_PAGAMENTO P"
                + "\ninner join CONTABIL_EMPENHO E on E.ID_REGEMPENHO = P.ID_REGEMPENHO"
                + "\nwhere E.ID_FICHA = FD.ID_FICHA "
                + "\nand E.ID_EXERCICIO = FD.ID_EXERCICIO "
                + "\nand E.ID_ORGAO = FD.ID_ORGAO "
                + "\nand e.tipo_despesa in ('EMO', 'SEO') "
                + and_sql
                + ") as PAGO"
                + "\nfrom CONTABIL_FICHA_DESPESA FD "
                + "\nwhere FD.ID_FICHA = " + id
                + "\nand FD.ID_EXERCICIO = " + id_exercicio
                + "\nand FD.ID_ORGAO = " + Util.quotarStr(id_orgao);

            ResultSet qry = trans.createStatement().executeQuery(sql);
            qry.next();

            vl_processado = qry.getDouble(1);
            vl_pago = qry.getDouble(2);
            // Closing the statement also closes its result set; the transaction itself is closed
            // in finally.
            qry.getStatement().close();

            saldo = vl_saldo_rcms;
        } catch (Exception e) {
            Util.erro("Falha ao obter dados da despesa.", e);
        }
        finally {
            try {
                trans.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        return saldo;
    }
    
    /**
     * Total value of the requisition as computed by Funcao, using the constructor's organ and
     * year.
     */
    public double getVlRcms(int id_rcms) {
        return Funcao.getCalculoTotalRcms(acesso.getConexao(), id_rcms, id_orgao, id_exercicio);
    }
    
    
    public void imprimirCotacaoRcms(int id_rcms) {
        // Uses Global.Orgao.id and Global.exercicio and passes this panel as the report's parent
        // component.
        RptCotacaoRcms rpt = new RptCotacaoRcms(acesso, true, id_rcms, Global.Orgao.id, Global.exercicio, this);
        rpt.exibirRelatorio();
    }
    
    
    /**
     * Builds the two routing dates, sent to the cabinet and authorized for purchasing, from the
     * first purchase order of the selected requisition. It expects at least one COMPRA row;
     * labMensagem only calls it after finding purchase orders.
     */
    public String obtemMsg() {
        int id_rcms = callback.acao();
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String msg = "";

        String sql = "SELECT distinct C.ID_COMPRA, R.DATA_AUTORIZACAO_COMPRA, R.DATA_ENCAMINHADO_GABINETE\n"
                + " FROM COMPRA C INNER JOIN RCMS R ON R.ID_RCMS = C.ID_RCMS AND R.ID_EXERCICIO = C.ID_EXERCICIO AND R.ID_ORGAO = C.ID_ORGAO\n"
                + " WHERE C.ID_RCMS = " + id_rcms + " AND C.ID_EXERCICIO = " + id_exercicio + "\n"
                + " AND C.ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
                + " ORDER BY C.ID_COMPRA";

        // The query is run twice, once per column; both read row 0, so both dates come from the
        // lowest purchase-order id.
        Date data_enc_gabinete = Util.extrairTimestamp(((Object[]) acesso.getMatrizPura(sql).get(0))[2]);
        Date data_autorizacao_compra = Util.extrairTimestamp(((Object[]) acesso.getMatrizPura(sql).get(0))[1]);
        msg = "Rcms encaminhado para o gabinete: " + ((data_enc_gabinete != null) ? dateFormat.format(data_enc_gabinete) : "") + "\n\n"
                + "Rcms encaminhado para o compras: " + ((data_autorizacao_compra != null) ? dateFormat.format(data_autorizacao_compra) : "");
        
        return msg;
    }
    
    /**
     * Builds the panel: a fixed-width column holding the options header, the action links and
     * buttons in order, and the legend in a scroll pane at the bottom. Each link and button
     * forwards its event to a handler method below.
     */
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        labImprimir = new componente.EddyLinkLabel();
        jPanel9 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        labImprimirCot = new componente.EddyLinkLabel();
        pnlLegenda = new JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        labLiquidado = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        labImprimirGrup = new componente.EddyLinkLabel();
        labMensagem = new componente.EddyLinkLabel();
        labImprimirOf = new componente.EddyLinkLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        labImprimirOf1 = new componente.EddyLinkLabel();

        setLayout(new java.awt.BorderLayout());

        // 285 pixels is the width the owner's layout gives this menu; the legend scroll pane uses
        // the same width.
        jPanel2.setPreferredSize(new java.awt.Dimension(285, 550));
        jPanel2.setRequestFocusEnabled(false);
        jPanel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jPanel2MouseClicked(evt);
            }
        });

        jPanel10.setBackground(new java.awt.Color(230, 225, 216));

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );

        labImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_16.png"))); // NOI18N
        labImprimir.setText("Imprimir Requisições");
        labImprimir.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labImprimir.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labImprimirMouseClicked(evt);
            }
        });

        jPanel9.setBackground(new java.awt.Color(230, 225, 216));

        jLabel6.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
        jLabel6.setText("Opções");

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .add(jLabel6)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel6, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        labImprimirCot.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_16.png"))); // NOI18N
        labImprimirCot.setText("Impressão p/ Cotação");
        labImprimirCot.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labImprimirCot.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labImprimirCotMouseClicked(evt);
            }
        });

        pnlLegenda.setBorder(null);
        pnlLegenda.setOpaque(false);
        pnlLegenda.setPreferredSize(new java.awt.Dimension(285, 340));

        // Legend entries pair a colour and icon per requisition state; the colours are expected to
        // match those the requisition list paints, so changing one means changing the other.
        labLiquidado.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labLiquidado.setForeground(new Color(0, 0, 255));
        labLiquidado.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_4.png"))); // NOI18N
        labLiquidado.setText("Autorizado");

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel3.setForeground(new Color(0, 170, 0));
        jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_0.png"))); // NOI18N
        jLabel3.setText("Exportado");

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel1.setForeground(new Color(192, 192, 192));
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_8.png"))); // NOI18N
        jLabel1.setText("Excluída");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel2.setForeground(new Color(255, 150, 0));
        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_9.png"))); // NOI18N
        jLabel2.setText("RCMS não concluída");
        jLabel2.setToolTipText("RCMS não concluído");

        // jLabel7 and jLabel8 are the liquidation entries that the constructor shows or hides with
        // Global.corLiquidada.
        jLabel7.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel7.setForeground(new Color(102, 0, 203));
        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_2.png"))); // NOI18N
        jLabel7.setText("Parcialmente liquidada");
        jLabel7.setToolTipText("Empenho com anulação");    

        jLabel8.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel8.setForeground(new Color(204, 0, 0));
        jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_1.png"))); // NOI18N
        jLabel8.setText("Totalmente liquidada");
        jLabel8.setToolTipText("Empenho com anulação");

        jPanel8.setBackground(new java.awt.Color(230, 225, 216));

        jLabel5.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
        jLabel5.setText(" Legendas");

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jLabel5)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel5, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel4.setForeground(new Color(102, 102, 0));
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_3.png"))); // NOI18N
        jLabel4.setText("RCMS pendente");
        jLabel4.setToolTipText("RCMS não concluído");    

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel9.setForeground(new Color(0, 153, 51));
        jLabel9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_10.png"))); // NOI18N
        jLabel9.setText("Aguardando autorização do Gabinete");
        jLabel9.setToolTipText("Empenho com anulação");  

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel10.setForeground(new Color(0, 150, 150));
        jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_11.png"))); // NOI18N
        jLabel10.setText("Encaminhado para o Gabinete para autorização");
        jLabel10.setToolTipText("Empenho com anulação");

        jLabel11.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel11.setForeground(new Color(153, 102, 0));
        jLabel11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_5.png"))); // NOI18N
        jLabel11.setText("Encaminhado para o Compras");
        jLabel11.setToolTipText("Empenho com anulação");   

        jLabel12.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel12.setForeground(new Color(255, 0, 153));
        jLabel12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/leg_13.png"))); // NOI18N
        jLabel12.setText("Cotação processo Licitatório");
        jLabel12.setToolTipText("Empenho com anulação");   
        
        // Legend layout: the "Legendas" header on top, then the entries stacked in a fixed
        // vertical order with small gaps; hidden labels take no space in this layout.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel2, 0, 0, Short.MAX_VALUE)
                    .add(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(labLiquidado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jLabel3)
                                .add(jLabel1))
                            .add(jLabel4))
                        .add(0, 0, Short.MAX_VALUE))
                    .add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel10, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                    .add(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labLiquidado)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel2)
                .add(5, 5, 5)
                .add(jLabel4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel7)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel9)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel10)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel11)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel12)
                .addContainerGap(59, Short.MAX_VALUE))
        );

        // The legend panel sits inside the scroll pane so the entries stay reachable when the
        // 323-pixel area set below is too short.
        pnlLegenda.setViewportView(jPanel1);

        labImprimirGrup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_16.png"))); // NOI18N
        labImprimirGrup.setText("Impressão p/ Cotação por grupo");
        labImprimirGrup.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labImprimirGrup.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labImprimirGrupMouseClicked(evt);
            }
        });

        labMensagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/mensagem_16.png"))); // NOI18N
        labMensagem.setText("Visualizar Mensagens");
        labMensagem.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labMensagem.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labMensagemMouseClicked(evt);
            }
        });

        labImprimirOf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_16.png"))); // NOI18N
        labImprimirOf.setText("Imprimir OFs");
        labImprimirOf.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labImprimirOf.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labImprimirOfMouseClicked(evt);
            }
        });

        jButton1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton1.setText("Estornar RCMS");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jButton2.setText("Gerar xls para cotação");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        labImprimirOf1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_16.png"))); // NOI18N
        labImprimirOf1.setText("Impressão Requisição Texto");
        labImprimirOf1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        labImprimirOf1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labImprimirOf1MouseClicked(evt);
            }
        });

        // Column layout: the header panels stretch across the full width and the links stack under
        // them with a container gap. The legend is held at 323 pixels of height at the bottom.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(2, jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(pnlLegenda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(1, labImprimirCot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(1, labImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(labImprimirGrup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(labImprimirOf, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(labMensagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(0, 0, Short.MAX_VALUE))
                    .add(labImprimirOf1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labImprimir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labImprimirCot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labImprimirGrup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labImprimirOf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labImprimirOf1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labMensagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlLegenda, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

      
        // BorderLayout.CENTER lets the column fill whatever space the parent gives this panel.
        add(jPanel2, java.awt.BorderLayout.CENTER);
    }

    /**
     * Shows a status-specific message for the selected requisition; -1 means no selection and does
     * nothing. The status comes from Funcao.getStatusRCMS, and each case runs its own query for
     * the text. A status not listed leaves msg null, and no dialog appears.
     */
    private void labMensagemMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labMensagemMouseClicked
        int id_rcms = callback.acao();
        if(id_rcms == -1) {
            return;
        }
        
        Funcao.StatusRCMS s = Funcao.getStatusRCMS(acesso, id_orgao, id_exercicio, id_rcms);
        String msg = null;
        String msg_aux = null;
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        
        switch(s) {
            case AUTORIZADA:
                // Lists every purchase order of the requisition with its effective date, when
                // present, in the form "id -> dd/MM/yyyy HH:mm", one per line in id order.
                String sql = "SELECT distinct ID_COMPRA, DATA_EFETIVACAO_COMPRA FROM COMPRA WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao) +"\n"
                        + "ORDER BY ID_COMPRA";
                Vector v = new Vector();
                acesso.getMatrizPura(sql, v);
                String ofs = null;
                Object[] l;
                for (int i = 0; i < v.size(); i++) {
                    l = (Object[])v.get(i);
                    if(ofs == null) {
                        ofs = Util.extrairStr(l[0]) + Util.extrairStr(l[1] == null ? "" : " -> " + dateFormat.format(Util.extrairTimestamp(l[1])));
                    }
                    else {
                        ofs += "\n" + Util.extrairStr(l[0]) + Util.extrairStr(l[1] == null ? "" : " -> " + dateFormat.format(Util.extrairTimestamp(l[1])));
                    }
                }
                // An authorized requisition without purchase orders gets a short message; with
                // orders, the routing dates from obtemMsg are put in front of the list.
                if(ofs == null || ofs.equals("")) {
                    msg = "RCMS autorizada.";
                }
                else {
                    msg = obtemMsg()+ "\n\n" + "RCMS autorizada. OF(s):\n" + ofs;
                }
                break;
            case EXCLUIDA:
                String sql_excluida = "SELECT JUSTIFICATIVA_ADM FROM RCMS WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
                // Expects the requisition row to exist; the administrative justification follows
                // the fixed "excluded" text.
                String justificativa = Util.extrairStr(((Object[]) acesso.getMatrizPura(sql_excluida).get(0))[0]);
                msg = "RCMS excluída.\n" + justificativa;
                break;
            case NAO_AUTORIZADA:
                msg = "RCMS aguardando autorização.";
                break;
            case PENDENTE:
                String sql_pendente = "SELECT MENSAGEM_PENDENTE FROM RCMS WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
                String motivo_pendente = Util.extrairStr(((Object[]) acesso.getMatrizPura(sql_pendente).get(0))[0]);
                msg = "RCMS Pendente.\n\nMotivo: " + motivo_pendente;
                break;
            case AGUARDANDO_GABINETE:
                String sql_autorizacao_gabinete = "SELECT AGUARDANDO_AUT_GABINETE, DATA_ENCAMINHADO_GABINETE, DATA_AUTORIZACAO_GABINETE FROM RCMS WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
                // The third selected column, the cabinet authorization date, is the one printed;
                // an empty date leaves the text after the colon blank.
                Date data_autorizacao_gabinete = Util.extrairTimestamp(((Object[]) acesso.getMatrizPura(sql_autorizacao_gabinete).get(0))[2]);
                msg = "Aguardando autorização do gabinete: " + ((data_autorizacao_gabinete != null) ? dateFormat.format(data_autorizacao_gabinete) : "");
                break;
            case ENCAMINHADO_GABINETE:
                String sql_encaminhado_gabinete = "SELECT DATA_ENCAMINHADO_GABINETE FROM RCMS WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
                Date data_enc_gabinete = Util.extrairTimestamp(((Object[]) acesso.getMatrizPura(sql_encaminhado_gabinete).get(0))[0]);
                msg = "Rcms encaminhado para o gabinete: " + ((data_enc_gabinete != null) ? dateFormat.format(data_enc_gabinete) : "");
                break;
            case ENCAMINHADO_COMPRAS:
                String sql_encaminhado_compras = "SELECT DATA_ENCAMINHADO_GABINETE, DATA_AUTORIZACAO_COMPRA, DATA_AUTORIZACAO_GABINETE FROM RCMS WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
                // Reads row 0 once per date; the first and second columns are the sent-to-cabinet
                // and authorized-for-purchasing dates.
                Date data_enc_gabinete_ = Util.extrairTimestamp(((Object[]) acesso.getMatrizPura(sql_encaminhado_compras).get(0))[0]);
                Date data_autorizacao_compra = Util.extrairTimestamp(((Object[]) acesso.getMatrizPura(sql_encaminhado_compras).get(0))[1]);
                msg = "Rcms encaminhado para o gabinete: " + ((data_enc_gabinete_ != null) ? dateFormat.format(data_enc_gabinete_) : "") + "\n\n"
                        + "Rcms encaminhado para o compras: " + ((data_autorizacao_compra != null) ? dateFormat.format(data_autorizacao_compra) : "");
                break;
            default:
                break;
        }
        if(msg!=null){
            JOptionPane.showMessageDialog(null, msg, "Mensagem", JOptionPane.INFORMATION_MESSAGE);
        }
    }//GEN-LAST:event_labMensagemMouseClicked

    /**
     * Goes straight to exibirRCMS, which handles selection and the quotation gates.
     */
    private void labImprimirMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labImprimirMouseClicked
        exibirRCMS();
    }//GEN-LAST:event_labImprimirMouseClicked

    private void jPanel2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jPanel2MouseClicked

    }//GEN-LAST:event_jPanel2MouseClicked

    private void labImprimirCotMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labImprimirCotMouseClicked
        
        // Only -1 counts as no selection here; other ids go to the quotation report unchanged.
        int id_rcms = callback.acao();
        if(id_rcms == -1) {
            JOptionPane.showMessageDialog(null, "Selecione uma requisição!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
        else {
            imprimirCotacaoRcms(id_rcms);
        }
        
    }//GEN-LAST:event_labImprimirCotMouseClicked

    private void labImprimirOfMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labImprimirOfMouseClicked
        // The purchase-order print dialog opens even without a selection; the fields are prefilled
        // only when there is one.
        DlgImprimirCompra dlg = new DlgImprimirCompra(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login, Global.rodape, "", "", Global.utilizarCondPgto, 
                 Global.modelo2OF, Global.prazoPgto, Global.imprimirReciboOF, Global.variasAssinaturas, Global.entregaOFCompras, false);
        dlg.setArredondarTotal(true);
        int id_rcms = callback.acao();
        // An aggregate without GROUP BY returns one row even when the requisition has no purchase
        // orders, with null max and min in that case.
        String sql = "select max(ID_COMPRA), min(ID_COMPRA) from COMPRA where ID_RCMS = " + id_rcms + " and ID_ORGAO = " + 
                Util.quotarStr(Global.Orgao.id) + " and ID_EXERCICIO = " + id_exercicio;
        Vector<Object[]> v = acesso.getVector(sql);
        
        if(id_rcms != -1 && !v.isEmpty()) {
            // Prefills the purchase-order range: txtOf1 gets the lowest id and txtOf2 the highest,
            // so all of the requisition's orders fall in the range.
            dlg.ckOf.setSelected(true);
            dlg.txtOf2.setText(Util.extrairStr(v.get(0)[0]));
            dlg.txtOf1.setText(Util.extrairStr(v.get(0)[1]));
        }
        dlg.setVisible(true);
    }//GEN-LAST:event_labImprimirOfMouseClicked

    private void labImprimirGrupMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labImprimirGrupMouseClicked
        // The selection is read back only after setVisible returns, which relies on the dialog
        // being modal; the window is released afterwards.
        DlgSelecionarRcms dlg = new DlgSelecionarRcms(acesso);
        dlg.setVisible(true);
               
        Vector selectedRCMS = dlg.selectedRCMS;
        
        dlg.dispose();
        
    }//GEN-LAST:event_labImprimirGrupMouseClicked

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Restores an excluded requisition by clearing EXCLUIDA. Here 0 counts as no selection,
        // unlike the -1 used by other handlers.
        int id_rcms = callback.acao();
        boolean excluida = false;
        if(id_rcms != 0) {
            String sql = "SELECT EXCLUIDA FROM RCMS WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
            try {
                ResultSet rs = acesso.createStatement().executeQuery(sql);
                if(rs.next()) {
                    // A null EXCLUIDA value makes equals throw; the catch prints the trace and the
                    // requisition is treated as not excluded.
                    if(rs.getString("EXCLUIDA").equals("S")) {
                        excluida = true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Only requisitions marked excluded may be restored, and only after the user confirms
            // and estornarRCMS allows it.
            if(excluida) {
                if(Util.confirmado("Deseja realizar o estorno da requisição selecionada?")) {
                    // When estornarRCMS refuses for lack of card balance, nothing is updated and
                    // this method shows no message.
                    if(estornarRCMS()) {
                        String sql1 = "UPDATE RCMS SET EXCLUIDA = 'N' WHERE ID_RCMS = " + id_rcms + " AND ID_EXERCICIO = " + id_exercicio + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
                        if(!acesso.executarSQL(sql1)) {
                            Util.mensagemAlerta("Erro ao realizar estorno da requisição!");
                        }
                        else {
                            Util.mensagemInformacao("RCMS estornada com sucesso!");
                        }
                    }
                }
                else {
                    Util.mensagemAlerta("Estorno cancelado!");
                    return;
                }
            }
            else {
                Util.mensagemAlerta("Requisição selecionada não está excluída! Não é possível estornar.");
            }
        }
        else {
            Util.mensagemAlerta("Selecione uma requisição!");
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * Writes a price map for supplier quotation to an XLS workbook and lets the user pick the
     * file. Rows 1 to 5 carry the organ, state, division title, requisition number and map number,
     * all in column D. Row 6 holds the column titles, and items follow from row 7 in ID_REGRCMS
     * order. SQL errors are logged; file errors propagate to the caller.
     */
    public void exportar(int id_rcms, int id_exercicio) throws FileNotFoundException, IOException{
        try {
            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = workbook.createSheet();

            int r = 0;
            String estado = null, orgao = null, cidade = null;
            String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            // The organ row is read without checking next(); the header uses only the name and
            // state.
            rs.next();
            orgao = rs.getString(1);
            estado = rs.getString(4);
            cidade = rs.getString(3);
            HSSFRow linha = sheet.createRow(r++);
            HSSFCell cell = linha.createCell(3);
            cell.setCellValue(orgao);
            // One centred, bold Arial style is shared by every header cell.
            HSSFCellStyle estilo = workbook.createCellStyle();
            estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
            HSSFFont fonte = workbook.createFont();
            fonte.setFontName("Arial");
            fonte.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            estilo.setFont(fonte);
            cell.setCellStyle(estilo);

            linha = sheet.createRow(r++);
            cell = linha.createCell(3);
            cell.setCellValue(estado);
            cell.setCellStyle(estilo);

            linha = sheet.createRow(r++);
            cell = linha.createCell(3);
            cell.setCellValue("Divisão de Requisições de Materiais e Serviços");
            cell.setCellStyle(estilo);

            linha = sheet.createRow(r++);
            cell = linha.createCell(3);
            cell.setCellValue("RCMS N.º  " + id_rcms);
            cell.setCellStyle(estilo);

            linha = sheet.createRow(r++);
            cell = linha.createCell(3);
            cell.setCellValue("MAPA DE PREÇOS - N.º " + id_rcms+"/"+ id_exercicio);
            cell.setCellStyle(estilo);
            rs.getStatement().close();

            linha = sheet.createRow(r++);
            cell = linha.createCell(0);
            cell.setCellValue("ITEM");
            cell.setCellStyle(estilo);
            cell = linha.createCell(1);
            cell.setCellValue("UNIDADE");
            cell.setCellStyle(estilo);
            cell = linha.createCell(2);
            cell.setCellValue("QUANTIDADE");
            cell.setCellStyle(estilo);
            cell = linha.createCell(3);
            cell.setCellValue("DESCRIÇÃO DAS MERCADORIAS OU SERVIÇOS");
            cell.setCellStyle(estilo);
            cell = linha.createCell(4);
            cell.setCellValue("VALOR UNITÁRIO");
            cell.setCellStyle(estilo);
            cell = linha.createCell(5);
            cell.setCellValue("MARCA");
            cell.setCellStyle(estilo);
            cell = linha.createCell(6);
            cell.setCellValue("VALOR TOTAL");
            cell.setCellStyle(estilo);

            int exercicio = Global.exercicio;
            if (id_rcms == 0) {
                id_rcms = Util.extrairInteiro(id_rcms);
            }
            // The year is validated only after the header rows are built; returning here discards
            // the workbook without opening the file dialog.
            if (id_exercicio <= 0) {
                Util.mensagemAlerta("Informe o exercício");
                return;
            }
            exercicio = Util.extrairInteiro(id_exercicio);
            // TRIM removes surrounding spaces from the item description so the autosized column is
            // not widened by padding.
            sql = "select ri.unidade, TRIM(ri.descricao), ri.quantidade, ri.id_material, ri.ID_REGRCMS\n"
                    + "from rcms_item ri \n"
                    + "INNER JOIN RCMS R ON R.ID_RCMS = RI.ID_RCMS \n"
                    + "AND R.ID_EXERCICIO = RI.ID_EXERCICIO AND R.ID_ORGAO = RI.ID_ORGAO\n"
                    + "where ri.id_rcms = " + id_rcms + "\n"
                    + "and ri.id_exercicio = " + exercicio + "\n"
                    + "and ri.id_orgao = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + "ORDER by ri.ID_REGRCMS";
            Vector qry = acesso.getVector(sql);

            for (int i = 0; i < qry.size(); i++) {
                Object[] itm = (Object[]) qry.get(i);

                linha = sheet.createRow(r++);
                // A new style and font are created per row and per cell so each column gets its
                // own alignment.
                estilo = workbook.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                fonte = workbook.createFont();
                fonte.setFontName("Arial");
                estilo.setFont(fonte);

                cell = linha.createCell(0);
                // Column A shows the material id rather than a running item number.
                cell.setCellValue(Util.extrairStr(itm[3]));
                cell.setCellStyle(estilo);

                cell = linha.createCell(1);
                cell.setCellValue(Util.extrairStr(itm[0]));
                cell.setCellStyle(estilo);

                cell = linha.createCell(2);
                java.math.BigDecimal qtd = (java.math.BigDecimal) itm[2];
                // The quantity is cast to BigDecimal and truncated to an integer, so 2.75 is
                // written as "2"; a null quantity is written as "0".
                cell.setCellValue(itm[2] != null ? Util.extrairStr(Integer.valueOf(qtd.intValue())) : "0");
                cell.setCellStyle(estilo);

                estilo = workbook.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_LEFT);

                cell = linha.createCell(3);
                cell.setCellValue(Util.extrairStr(itm[1]));
                cell.setCellStyle(estilo);

                estilo = workbook.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_RIGHT);

                cell = linha.createCell(4);
                // Unit price and brand are left blank for the supplier to fill in.
                cell.setCellValue("");
                cell.setCellStyle(estilo);

                estilo = workbook.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_LEFT);

                cell = linha.createCell(5);
                cell.setCellValue(Util.extrairStr(""));
                cell.setCellStyle(estilo);

                estilo = workbook.createCellStyle();
                estilo.setAlignment(HSSFCellStyle.ALIGN_CENTER);

                cell = linha.createCell(6);
                cell.setCellValue(Util.extrairStr(""));
                cell.setCellStyle(estilo);
                // Excel rows are 1-based and the items start after six header rows, so item i sits
                // on row i + 7. Example: the first item, i = 0, gets "(C7*E7)", quantity times
                // unit price, and updates as soon as the supplier types a price.
                int calc = i+7;
                String formula = "(C"+calc+"*E"+calc+")";
                cell.setCellFormula(formula);
            }
            // Columns are autosized after all rows exist, so the widest content in each column
            // counts.
            for (int i = 0; i <= qry.size(); i++) {
                sheet.autoSizeColumn((short) i);
            }
            JFileChooser arquivo = new JFileChooser();
            // An open dialog is used to choose the destination; cancelling writes nothing and
            // gives no message.
            if (arquivo.showOpenDialog(arquivo) == JFileChooser.APPROVE_OPTION) {
                String cam = arquivo.getSelectedFile().getAbsoluteFile().toString();
                File f = new File(cam);
                // The target file is created empty first, then overwritten with the workbook.
                Util.criarArquivoBranco(cam);
                FileOutputStream saida = new FileOutputStream(f);
                workbook.write(saida);
                saida.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(RCMSmnu.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        int id_rcms = callback.acao();
        // -1 means no selection; the export uses the constructor's year while the organ comes from
        // Global.
        if(id_rcms == -1) {
            JOptionPane.showMessageDialog(null, "Selecione uma requisição!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
        else {
            try {
                exportar(id_rcms, id_exercicio);
            } catch (IOException ex) {
                Logger.getLogger(RCMSmnu.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void labImprimirOf1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labImprimirOf1MouseClicked
        // Goes straight to exibirRCMSTexto, which handles a missing selection itself.
        exibirRCMSTexto();
    }//GEN-LAST:event_labImprimirOf1MouseClicked
}
