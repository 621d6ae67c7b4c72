/*
 * Swing form for creating and editing pre-liquidação rows of CONTABIL_PRELIQUIDACAO, each tied to
 * one empenho that the user picks by number and year. When the number or year field loses focus,
 * its handler calls selecionarEmpenho. That method loads the empenho with its supplier, ficha and
 * subelement data and sets id_regempenho, subelemento, tipo_pessoa, isINSS and mei. It also
 * refills the aplicação and detalhe combos and recomputes the balance. salvar validates the form
 * against that loaded state, so an empenho must be selected before saving, and camposExtrasInserir
 * and camposExtrasSalvar add the key, empenho, operator, MEI and reversal columns. The year
 * chooses between EMO and EMR handling, and many queries switch column names and filters on
 * whether Global.exercicio is before 2013.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Parceiro;
import componente.Util;

import comum.Funcao;
import comum.cadastro.Despesa;

import eddydata.modelo.ModeloCadastro;

import java.awt.Component;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * The super call in the main constructor binds this form to table CONTABIL_PRELIQUIDACAO with
 * ID_PRELIQUIDACAO as key, and every other constructor ends up there. Much of the state below is
 * filled by selecionarEmpenho and read later by salvar, the visibility rules and the balance
 * query, so code that reads it before an empenho is loaded sees defaults or null.
 */
public class PreLiquidacaoCad extends ModeloCadastro {
	
	/**
	 * Database handle for every query and update in this form; the same object is also handed to
	 * the superclass.
	 */
	private Acesso acesso;
	/**
	 * Key values given at construction, null for a new record; index 0 is the ID_PRELIQUIDACAO
	 * read by exibirEmpenho and getSaldoPreLiquidacao. Only the constructor assigns this private
	 * field, so the setChaveValor calls in novoRegistro and camposExtrasInserir do not change it.
	 */
	private String[] chave_valor;
	/**
	 * Optional; fechar calls its acao after the inherited close, and only when it is not null.
	 */
	private Callback callback;
	/**
	 * True while the constructor loads an existing record; selecionarEmpenho skips its existence
	 * check while it is set, and both constructor branches clear it before returning.
	 */
	private boolean iniciando = true;

	/**
	 * Register id of the loaded empenho, 0 until selecionarEmpenho succeeds. It keys the balance,
	 * contract, date and liquidation queries and is written as ID_REGEMPENHO on insert;
	 * limparEmpenho does not reset it.
	 */
	private int id_regempenho;
	/**
	 * Holds the ID_PRELIQUIDACAO key: taken from chave_valor, replaced by the generated id on
	 * insert, set to -1 by novoRegistro and reparsed from getChaveValor in camposExtrasSalvar.
	 */
	private int id_liquidacao;
	/**
	 * tipo_despesa is EMO or EMR in this code, and tipo_despesa_sub is its paired code (SEO or SER
	 * in txtAnoFocusLost, from Funcao elsewhere); the selection query accepts either. subelemento
	 * is the up-to-six-character ELEMENTO column, and its characters at positions 4 and 5 drive
	 * the invoice-field rules, e.g. 339039 gives 39.
	 */
	private String tipo_despesa, tipo_despesa_sub, subelemento;
	/**
	 * Month number, 1 to 12 as SQL EXTRACT(MONTH) returns it, that non-EMR dates must fall in; it
	 * also prefills the date and filters getData. The four-argument constructors set it only after
	 * the delegated constructor has run.
	 */
	private int mes_referencia;
	
	/**
	 * Supplier MEI flag copied from FORNECEDOR.MEI by selecionarEmpenho, null until then;
	 * verificarMEI asks its question only when it equals S.
	 */
	private String mei;
	/**
	 * Answer from the verificarMEI prompt, written as MEI S or N by camposExtrasSalvar.
	 */
	private boolean isMEI = false;
	private HashMap<Integer, CEIGPSContainer> mapCEIGPS = new HashMap<Integer,CEIGPSContainer>();
	
	/**
	 * Supplier ID_TIPO from selecionarEmpenho; values 1 and 2 enable the invoice date and series
	 * rules, and it stays 0 before any empenho is loaded.
	 */
	private int tipo_pessoa;
	/**
	 * When false, selecionarEmpenho hides the invoice date and series fields and salvar does not
	 * check them; only the main constructor can still show them, for an inSystem partnership.
	 */
	private boolean emissaoNota;
	/**
	 * Supplier INSS flag from selecionarEmpenho. With tipo_pessoa 2 it makes the invoice fields
	 * visible; with tipo_pessoa 1 it makes the emission date mandatory in salvar.
	 */
	private String isINSS;
	/**
	 * Empenho ADIANTAMENTO equal to S; from exercise 2013 on, the EMO suggestion then picks one
	 * fixed plan code instead of calling Funcao.sugerirAplicacao.
	 */
	private boolean isAdiantamento;
	/**
	 * Assigned only by the seven-argument constructor; when true, selecionarEmpenho suggests the
	 * aplicação and value while editing too, not just on insert.
	 */
	private boolean sugerirDetalhamento;
	/**
	 * Reversal mode, set through setIsAnulacao. It keeps the value negative and skips the
	 * positive-value and balance checks in salvar. Once an empenho is loaded, it also opens
	 * DlgListarPreliquidacao after the year field loses focus. It decides the ANULACAO and
	 * ID_ANULACAO values written on save.
	 */
	private boolean isAnulacao;
	/**
	 * This is the ID_PRELIQUIDACAO that DlgListarPreliquidacao chose for reversal, or the one the
	 * edited row already holds. It is saved as
	 * ID_ANULACAO only when isAnulacao is true.
	 */
	private int idAnulacao;
	
	
	/**
	 * Pairs a gps and a cei string as the value type of mapCEIGPS.
	 */
	private static class CEIGPSContainer{
		String gps;
		String cei;
	}
	
	/**
	 * Keeps tipo_despesa_sub in step with tipo_despesa, as the main constructor does; assigning
	 * tipo_despesa alone would leave selecionarEmpenho filtering on an outdated paired code.
	 */
	public void setTipoDespesa(String tipoDespesa){
		tipo_despesa = tipoDespesa;
		tipo_despesa_sub = Funcao.getTipoDespesaSubEmpenho(tipoDespesa);
	}
	
	/**
	 * Shows or hides the button panel, which the body layout places inside pnlCorpo.
	 */
	public void exibirPnlInferior(boolean exibir){
		pnlBaixo.setVisible(exibir);
	}
	
	/**
	 * Starts as EMO. mes_referencia and emissaoNota are assigned after the delegated constructor
	 * has already loaded any record, so that load and its invoice-field visibility see month 0 and
	 * emissaoNota false.
	 */
	public PreLiquidacaoCad(Acesso acesso, String[] chave_valor, int mes_referencia, boolean emissaoNota) {
		this(acesso,chave_valor,"EMO");
		this.mes_referencia = mes_referencia;
		this.emissaoNota = emissaoNota;
	}
	
	/**
	 * Opens a new form for a known empenho register id. It reads ID_EMPENHO and ID_EXERCICIO
	 * (query columns 1 and 3), writes them into the number and year fields and lets
	 * txtNumeroFocusLost load the empenho as if typed; that handler loads only when tipo_despesa
	 * is EMO.
	 */
	public PreLiquidacaoCad(Acesso acesso, int id_regempenho, String tipo_despesa, Callback callback) {
		this(acesso, null, tipo_despesa);
		this.callback = callback;
		String sql = 
		"SELECT ID_EMPENHO, NUMERO, ID_EXERCICIO, DATA FROM CONTABIL_EMPENHO E\n" +
		"WHERE ID_REGEMPENHO = "+id_regempenho;
		EddyDataSource.Query qry = acesso.newQuery(sql);
		// No empenho has that register id: the form stays a blank new record.
		if (!qry.next()) return;
		txtNumero.setText(qry.getString(1));
		txtAno.setText(qry.getString(3));
		txtNumeroFocusLost(null);
	}
	
	/**
	 * Reads the pre-liquidação named by chave_valor[0] joined to its empenho. It copies the
	 * empenho number and year, the linked ID_LIQUIDACAO and ID_ANULACAO into the form. An empty
	 * result makes v.get(0) throw, so the key must exist in the table.
	 */
	private void exibirEmpenho(){
		String sql = 
		"SELECT E.ID_EMPENHO, E.NUMERO, E.ID_REGEMPENHO, E.ID_EXERCICIO, L.ID_LIQUIDACAO, L.ID_ANULACAO FROM CONTABIL_PRELIQUIDACAO L\n" +
		"INNER JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO\n" +
		"WHERE L.ID_PRELIQUIDACAO = "+chave_valor[0];
		Vector v = acesso.getVector(sql);
		Object[] lin = (Object[])v.get(0);
		txtNumero.setText(Util.extrairStr(lin[0])+"");
		txtAno.setText(Util.extrairStr(lin[3]));
		txtIdLiquidacao.setText(Util.extrairStr(lin[4]));
		idAnulacao = Util.extrairInteiro(lin[5]);
	}
	
	/**
	 * Any login other than SUPERVISOR gets the optional message with a read-only note appended and
	 * loses both save buttons; a SUPERVISOR login is left unchanged.
	 */
	public void setSomenteLeitura(String msg){
		// Se não for SUPERVISOR
		if (!Global.Usuario.login.equals("SUPERVISOR")){
			if (msg != null) JOptionPane.showMessageDialog(this, msg+" Modo somente-leitura.", "Informação", JOptionPane.INFORMATION_MESSAGE);
			btnIncluir.setEnabled(false);
			btnSalvarFechar.setEnabled(false);
		}else if (!Global.Usuario.login.equals("SUPERVISOR") && Global.getParceiro().getParceiria() == Parceiro.Parceiria.inSystem){
			btnIncluir.setEnabled(false);
			btnSalvarFechar.setEnabled(true);
		}
	}
	
	/**
	 * Latest liquidation date in mes_referencia for the current orgão and exercise, formatted by
	 * Util.parseSqlToBrDate. The MAX aggregate returns one row even when nothing matches, so
	 * qry.get(0) exists and holds NULL in that case.
	 */
	public String getData(){
		String sql=
		"SELECT MAX(L.DATA) FROM CONTABIL_LIQUIDACAO L\n" +
		"INNER JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO\n" +
		"WHERE EXTRACT(MONTH FROM L.DATA) = "+mes_referencia+"\n" +
		"AND E.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+"\n" +
		"AND E.ID_EXERCICIO = "+Global.exercicio;
		Vector qry = acesso.getVector(sql);
		return Util.parseSqlToBrDate(((Object[])qry.get(0))[0]);
	}
	
	/**
	 * Returns the smallest ID_PLANO used as aplicação by earlier liquidations of the EMR or SER
	 * empenho with this number and year in the current orgão; selecionarEmpenho masks it to
	 * preselect the combo. The join column is ID_APLICACAO before 2013 and ID_APLICACAO13 from
	 * then on, decided by Global.exercicio, not by ano. MIN yields one row even without matches,
	 * so out then comes from a NULL cell.
	 */
	public String getAplicacaoResto(int id, int ano) {
		String out = "";
		String sql=""; 
		if (Global.exercicio < 2013) {
			sql = 
			"select min(p.ID_PLANO) \n" +
			"from CONTABIL_LIQUIDACAO l\n" +
			"INNER JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO\n" +
			"inner join CONTABIL_PLANO_CONTA p on P.ID_REGPLANO = l.ID_APLICACAO\n" +
			"where e.TIPO_DESPESA in ('EMR', 'SER') and E.ID_EMPENHO = "+id+"\n" +
			"and E.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+"\n" +
			"and E.ID_EXERCICIO = "+ano;
		} else {
			sql = 
			"select min(p.ID_PLANO) \n" +
			"from CONTABIL_LIQUIDACAO l\n" +
			"\n" +
			"inner join CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO\n" +
			"\n" +
			"inner join CONTABIL_PLANO_CONTA p on P.ID_REGPLANO = l.ID_APLICACAO13\n" +
			"where e.TIPO_DESPESA in ('EMR', 'SER') and E.ID_EMPENHO = "+id+"\n" +
			"and E.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+"\n" +
			"and E.ID_EXERCICIO = "+ano;
		}
		Vector qry = acesso.getVector(sql);
		if (qry.size() > 0){
			out = Util.extrairStr(((Object[])qry.get(0))[0]);
		}
		return out;
	}
	
	/**
	 * Finds contracts sharing the first eight characters of the empenho's ID_CONTRATO in the same
	 * orgão and takes the one with the latest DT_TERMINO. If that end is at or before now, it
	 * alerts with the masked contract number and returns true; otherwise, or with no contract, it
	 * returns false. salvar does not use the result, so an expired contract warns but does not
	 * stop the save.
	 */
	private boolean verificaDataContrato() {
		String sql = 
		"SELECT first 1 C.DT_TERMINO, C.ID_CONTRATO, E.ID_EXERCICIO\n" +
		"FROM CONTABIL_EMPENHO E\n" +
		"INNER JOIN CONTABIL_CONTRATO C ON substring(C.ID_CONTRATO from 1 for 8) = substring(E.ID_CONTRATO from 1 for 8) AND C.ID_ORGAO = E.ID_ORGAO\n" +
		"WHERE E.ID_REGEMPENHO  = " +id_regempenho+"\n"+
		"order by C.DT_TERMINO desc";
		Vector qry = acesso.getVector(sql);
		if(qry.size() > 0 && Util.extrairDate(((Object[])qry.get(0))[0]).getTime() <= Util.agora()){
			String contrato = Util.mascarar("####/####-#", Util.extrairStr(((Object[])qry.get(0))[1]));
			Util.mensagemAlerta("Empenho '"+txtNumero.getText()+"/"+Util.extrairStr(((Object[])qry.get(0))[2])
					+"' de contrato '" +contrato+ "' vencido  em '"+Util.parseSqlToBrDate(Util.extrairDate(((Object[])qry.get(0))[0]))+"'"
							+"\nContate a divisão de compras");
			return true;
		}
		return false;
	}
	/**
	 * Validates the optional ID liquidação field: empty passes. Otherwise the liquidation must
	 * exist and belong to the same id_regempenho, else an error dialog is shown and the result is
	 * false. An SQLException also yields false. The connection from acesso.getConexao is closed in
	 * finally on every path, including the early returns.
	 */
	private boolean verificaEmpenhos() {
		if (!txtIdLiquidacao.getText().isEmpty()) {
			String sql = "SELECT L.ID_REGEMPENHO FROM CONTABIL_LIQUIDACAO L where L.ID_LIQUIDACAO = ?";
			Connection c = acesso.getConexao();
			try (PreparedStatement ps = c.prepareStatement(sql)) {
				ps.setString(1, txtIdLiquidacao.getText());
				try (ResultSet rs = ps.executeQuery()) {
					if (rs.next()) {
						if (rs.getInt(1) == id_regempenho ) {
							return true;
						} else {
							Util.mensagemErro("O empenho da Pré-Liquidação é diferente do\nempenho da Liquidação!");
							return false;
						}
					} else {
						Util.mensagemErro("A liquidação digitada não existe!");
						return false;
					}
				}
			} catch (SQLException ex) {
				Util.erro("Falha ao verificar liquidação!", ex);
				return false;
			} finally {
				try {
					c.close();
				} catch (SQLException ex) {
					Logger.getLogger(PreLiquidacaoCad.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
		return true;
	}

	/**
	 * Same as the four-argument constructor plus a callback, which is set after the record has
	 * loaded.
	 */
	public PreLiquidacaoCad(Acesso acesso, String[] chave_valor, Callback callback, int mes, boolean emissao) {
		this(acesso, chave_valor,mes,emissao);
		this.callback = callback;
	}
	
	/**
	 * Lets the caller choose tipo_despesa; month and emissaoNota are again set only after the
	 * delegated constructor's load.
	 */
	public PreLiquidacaoCad(Acesso acesso, String[] chave_valor, Callback callback, String tipo_despesa, int mes_referencia, boolean emissaoNota) {
		this(acesso, chave_valor, tipo_despesa);
		this.callback = callback;
		this.mes_referencia = mes_referencia;
		this.emissaoNota = emissaoNota;
	}

	/**
	 * Adds sugerirDetalhamento, which the delegated constructor's load could not see, so the
	 * empenho is selected again here to apply the suggestion. The EMR test reads the parameter,
	 * not the field, which txtAnoFocusLost may already have switched according to the year.
	 */
	public PreLiquidacaoCad(Acesso acesso, String[] chave_valor, Callback callback, String tipo_despesa, boolean sugerirDetalhamento,int mes_referencia, boolean emissaoNota) {
		this(acesso, chave_valor, tipo_despesa);
		this.sugerirDetalhamento = sugerirDetalhamento;
		this.callback = callback;
		this.mes_referencia = mes_referencia;
		this.emissaoNota = emissaoNota;
		if (tipo_despesa.equals("EMR")) {
			// txtNumeroFocusLost below loads only EMO empenhos, so EMR is selected directly. On a
			// new record the empty number makes parseInt throw, and the catch clears fields only
			// when both number and year hold text.
			try{
				selecionarEmpenho(Integer.parseInt(txtNumero.getText()), Integer.parseInt(txtAno.getText()));
			}catch (Exception e){
				if(txtNumero.getText().length()!=0 && txtAno.getText().length()!=0)limparEmpenho();
				e.printStackTrace();
			}			
		}
		// For EMO this is a second selection of the same empenho; with an empty number it ends in
		// a silently ignored NumberFormatException.
		txtNumeroFocusLost(null);
	}
	
	public void setCallback(Callback callback){
		this.callback = callback;
	}
	
	
	/**
	 * Common constructor. Widgets must exist before setRoot and any field access. The record is
	 * loaded before the invoice-field visibility is decided, because that decision reads
	 * subelemento, tipo_pessoa and isINSS, which the load fills.
	 */
	public PreLiquidacaoCad(Acesso acesso, String[] chave_valor, String tipo_despesa) {
		super(acesso, "CONTABIL_PRELIQUIDACAO", new String[]{"ID_PRELIQUIDACAO"}, chave_valor);
		this.acesso = acesso;
		this.chave_valor = chave_valor;
		this.tipo_despesa = tipo_despesa;
		this.tipo_despesa_sub = Funcao.getTipoDespesaSubEmpenho(tipo_despesa);
		initComponents();
		// The ID liquidação field and label are visible only to SUPERVISOR and ADMIN logins.
		if (!Global.Usuario.login.equals("SUPERVISOR") && !Global.Usuario.login.equals("ADMIN")){
			txtIdLiquidacao.setVisible(false);
			lblIdLiquidacao.setVisible(false);
		}
		setRoot(pnlCorpo);


		// On edit, id_liquidacao starts as the integer value of the given key.
		int id = 0;
		if (chave_valor != null) {
			id = Util.extrairInteiro(this.chave_valor[0]);
			id_liquidacao = id;
		}
		preencherCombos();

		// New record: clear the body. Edit: fill the fields from the row and lock number and year.
		// exibirEmpenho then restores number and year, and txtAnoFocusLost loads the empenho while
		// iniciando still skips the existence check.
		if(isInsercao() ){
			Util.limparCampos(pnlCorpo);
			iniciando = false;
		}else{
			inserirValoresCampos();
			txtNumero.setEditable(false);
			txtNumero.setFocusable(false);
			txtAno.setEditable(false);
			txtAno.setFocusable(false);
			exibirEmpenho();
			txtAnoFocusLost(null);
			iniciando = false;
		}
		// Characters at positions 4 and 5 of subelemento, or an empty string when no empenho was
		// loaded, which fails every element test below.
		String elemento = subelemento != null ? subelemento.substring(4, 6) : "";
		// Because && binds tighter than ||, an inSystem partnership shows the invoice fields
		// whatever the element. Otherwise they need emissaoNota with tipo_pessoa 1, or tipo_pessoa
		// 2 with INSS S, and element 30, 32, 36 or 39. Example: emissaoNota true, tipo_pessoa 2,
		// INSS S and subelemento 339039 give 39, so the fields show.
		if(Global.getParceiro().getParceiria() == Parceiro.Parceiria.inSystem || ((emissaoNota && tipo_pessoa == 1) || (emissaoNota && tipo_pessoa == 2 && isINSS.equals("S"))) 
				&& (elemento.equals("30") || elemento.equals("36") || elemento.equals("39") || elemento.equals("32"))){
			lblEmissao.setVisible(true);
			txtEmissao.setVisible(true);
			lblSerie.setVisible(true);
			txtSerie.setVisible(true);
		}else{
			lblEmissao.setVisible(false);
			txtEmissao.setVisible(false);
			lblSerie.setVisible(false);
			txtSerie.setVisible(false);
		}
		
		// Runs after the edit-path load, so it overrides any detalhe visibility selecionarEmpenho
		// set there; a later selection before 2013 can show the combo again.
		txtDetalha.setVisible(false);
		lblDetalha.setVisible(false);
		txtAplicacao.setName("ID_APLICACAO13");
		// Only SUPERVISOR may change the aplicação combo; initComponents leaves it disabled for
		// everyone else.
		if (Global.Usuario.login.equals("SUPERVISOR")) txtAplicacao.setEnabled(true);
	}
	
	/**
	 * Resets the form for the next entry after a successful save. It clears the key through
	 * setChaveValor(null), empties the body, reopens the number field, sets id_liquidacao to -1
	 * and clears mapCEIGPS. For EMO the year is refilled with the current exercise; for EMR it
	 * stays empty.
	 */
	private void novoRegistro() {
		setChaveValor(null);
		Util.limparCampos(pnlCorpo);
		
		txtNumero.setEditable(true);
		txtNumero.setFocusable(true);
		if (tipo_despesa.equals("EMO")) {
			txtAno.setText(Global.exercicio+"");
		}
		txtNumero.requestFocus();
		
		id_liquidacao=-1;
		mapCEIGPS.clear();
	}
	
	/**
	 * SUPERVISOR skips every date rule. Others need a parsable date not earlier than the empenho
	 * date; for any tipo other than EMR it must also fall in mes_referencia and in
	 * Global.exercicio, with the month checked first. Example: mes_referencia 3 and a date in
	 * month 4 stops at the month message even if the year is also wrong.
	 */
	private boolean isDataValida() {
		if(Global.Usuario.login.equals("SUPERVISOR")) return true;
		Date data;
		try{
			data = Util.parseBrStrToDate(txtData.getText());
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, "Data digitada inválida!", "Atenção", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// Needs a loaded empenho, since the date is read by id_regempenho.
		String tmp = getDataEmpenho();
		Date data_empenho = Util.parseBrStrToDate(tmp);
		
		if (data_empenho.getTime() > data.getTime()) {
			JOptionPane.showMessageDialog(null, "Data inferior a data empenhada!", "Atenção", JOptionPane.WARNING_MESSAGE);
			return false;
		} else {
			if (!tipo_despesa.equals("EMR")) {
				if (Util.getMes(data) != mes_referencia) {
					JOptionPane.showMessageDialog(null, "O mês da data deve ser obrigatoriamente "+Util.getNomeMes((byte)mes_referencia)+"!",
							"Atenção", JOptionPane.WARNING_MESSAGE);
					return false;
				} else if (Util.getAno(data) != Global.exercicio) {
					JOptionPane.showMessageDialog(null, "O ano da data deve ser obrigatoriamente "+Global.exercicio+"!",
							"Atenção", JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Validation before saving; each failure shows its own message and returns false. subelemento
	 * must already be set, since characters 4 and 5 are taken before any other check. The checks
	 * run in order: empenho, date, document, history, aplicação, invoice date and series, value
	 * and balance. Then come the contract and MEI prompts, and last the liquidation link, whose
	 * result is returned.
	 */
	public boolean salvar() {
		String elemento = subelemento.substring(4, 6);
		if (txtNumero.getText().length() == 0) {
			JOptionPane.showMessageDialog(this, "É necessário selecionar um empenho!", "Atenção", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (!isDataValida()) {
			return false;
		}

		if (txtDocumento.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, "É necessário digitar um documento para a pré-liquidação!", "Atenção", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (txtHistorico.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, "É necessário digitar um histórico para a pré-liquidação!", "Atenção", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		if (txtAplicacao.getSelectedIndex() == -1){
			Util.mensagemAlerta("É necessário selecionar um detalhamento!");
			return false;
		}
		
		// The emission date is demanded only for tipo_pessoa 1 with INSS S, emissaoNota and
		// element 30, 32, 36 or 39; the field counts as empty when only blanks remain after the
		// slashes are removed.
		if ((emissaoNota && tipo_pessoa == 1) && (elemento.equals("30")|| elemento.equals("36") || elemento.equals("39")|| elemento.equals("32")) && Util.desmascarar("/", txtEmissao.getText()).trim().length()==0 && isINSS.equals("S")) {
			Util.mensagemAlerta("É necessário informar a data de emissão da nota.");
			return false;
		}
		
		// The series rule has no INSS condition, so tipo_pessoa 1 needs a series even when the
		// date is optional; tipo_pessoa 2 is not checked here even when the fields are visible for
		// it.
		if ((emissaoNota && tipo_pessoa == 1) && (elemento.equals("30") || elemento.equals("36") || elemento.equals("39")|| elemento.equals("32")) && txtSerie.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, "É necessário digitar a série da nota fiscal!", "Atenção", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		
		// Reversals skip this and the balance check; txtValorFocusLost keeps their value negative.
		if (!isAnulacao && Util.parseBrStrToDouble(txtValor.getText()) <= 0d) {
			Util.mensagemAlerta("O valor deve ser maior que zero!");
			return false;
		}

		// Balance after this entry, from getSaldoPreLiquidacao. Example: 1000 empenhado, 600 in
		// other pre-liquidações and 500 typed give -100, which is refused; 400 typed gives 0,
		// which passes.
		if (!isAnulacao && getSaldoPreLiquidacao() < 0.0d) {
			Util.mensagemAlerta("O valor ultrapassa o saldo da Pré-liquidação!");
			return false;
		}
		
		verificaDataContrato();		
		// Runs after all blocking checks, so the MEI prompt appears only for a form that passed
		// them, though verificaEmpenhos can still refuse it.
		verificarMEI();
		// An empty ID liquidação passes; a wrong one fails here after the prompts above have
		// already been shown.
		return verificaEmpenhos();
	}

	/**
	 * Asks only when mei is S: yes stores true, no stores false, and any other flag leaves isMEI
	 * as it was. mei is null until an empenho is loaded, so one must be loaded first.
	 */
	private void verificarMEI() {
		if (mei.equals("S")) {
			if (Util.confirmado("O fornecedor deste empenho esta marcado como MEI.\n"
					+ " O serviço objeto deste empenho é: pintura, alvenaria, carpintaria ou de manutenção ou reparo de veículos?")) {
				isMEI = true;
			} else {
				isMEI = false;
			}
		}
	}
	
	private void preencherCombos(){
		
	}

	/**
	 * Builds the extra insert columns: a fresh key from generator GEN_PRELIQUIDACAO through a new
	 * transaction, ANULACAO S or N from isAnulacao, ID_REGEMPENHO, the login as OPERADOR and
	 * IMPRESSO N. A new row therefore counts in getSaldoPreLiquidacao, which excludes only
	 * IMPRESSO L. setChaveValor stores the new key so getChaveValor returns it from here on, which
	 * camposExtrasSalvar parses.
	 */
	public CampoValor[] camposExtrasInserir() {
		CampoValor[] campos = new CampoValor[5];
		id_liquidacao = Acesso.generator(acesso.novaTransacao(), "GEN_PRELIQUIDACAO");
		campos[0] = new CampoValor(id_liquidacao+"", "ID_PRELIQUIDACAO");
		if (isAnulacao){
			campos[1] = new CampoValor("S", "ANULACAO");
		}else{
			campos[1] = new CampoValor("N", "ANULACAO");
		}
		campos[2] = new CampoValor(id_regempenho+"", "ID_REGEMPENHO");
		campos[3] = new CampoValor(Global.Usuario.login, "OPERADOR");
		campos[4] = new CampoValor("N", "IMPRESSO");
		setChaveValor(new String[] {id_liquidacao+""});

		return campos;
	}
	
	/**
	 * Extra columns for a save: MEI from isMEI, ID_LIQUIDACAO from the field text (possibly
	 * empty), and ID_ANULACAO holding idAnulacao for a reversal or a null value otherwise.
	 * getChaveValor must hold a numeric key, or parseInt throws.
	 */
	public CampoValor[] camposExtrasSalvar() {
		id_liquidacao = Integer.parseInt(getChaveValor()[0]);
		CampoValor[] campos = new CampoValor[3];
		campos[0] = new CampoValor(isMEI ? "S" : "N", "MEI");
		campos[1] = new CampoValor(txtIdLiquidacao.getText(), "ID_LIQUIDACAO");
		campos[2] = new CampoValor(isAnulacao?idAnulacao+"":null, "ID_ANULACAO");

		return campos;
	}

	/**
	 * Closes through the superclass first, then runs the callback if one was given.
	 */
	public void fechar() {
		super.fechar();

		if (callback != null) {
			callback.acao();
		}
	}
	
	/**
	 * True only when exactly one current-orgão empenho matches number, year, tipo_despesa and
	 * NUMERO 0, so both a missing and a duplicated empenho fail. Unlike the selection query, it
	 * does not accept tipo_despesa_sub.
	 */
	private boolean isEmpExiste(int id_empenho, int ano){
		String cond = "ID_EMPENHO = "+id_empenho+" AND ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+
		" AND ID_EXERCICIO = "+ano+" AND TIPO_DESPESA = '"+tipo_despesa+"' AND NUMERO = 0" ;
		return acesso.nItens("CONTABIL_EMPENHO", cond) == 1;
	}
	
	/**
	 * Empenho date by id_regempenho, formatted as text for Util.parseBrStrToDate in isDataValida.
	 */
	private String getDataEmpenho() {
		String sql = "SELECT DATA FROM CONTABIL_EMPENHO WHERE ID_REGEMPENHO = "+id_regempenho;
		Vector v = acesso.getMatrizPura(sql);
		return Util.parseSqlToBrDate(((Object[])v.get(0))[0]);
	}
	
	/**
	 * Clears the empenho-derived fields; the year stays for EMO. id_regempenho, subelemento and
	 * the supplier flags keep their last values.
	 */
	private void limparEmpenho(){
		txtNumero.setText("");
		txtFornecedor.setText("");
		txtFicha.setText("");
		txtSubelemento.setText("");
		txtValor.setText("");
		txtIdLiquidacao.setText("");
		if (!tipo_despesa.equals("EMO")) {
			txtAno.setText("");
		}
	}
	
	/**
	 * On Enter, passes focus from the current focus owner to the next component; any other key
	 * does nothing. The top-level ancestor must be a Window that has a focus owner.
	 */
	private void proximoFoco(char tecla){
		if (tecla == '\n') {
			Component c = ((Window)getTopLevelAncestor()).getFocusOwner();
			c.transferFocus();
		}
	}
	
	/**
	 * Exact match against four fixed codes; it is called with the six-character subelemento, so a
	 * longer id would not match.
	 */
	public static boolean despesaPrecisaDetalhamento(String desp) {
		return desp.equals("469071") || desp.equals("469073")|| desp.equals("469072")|| desp.equals("469091");
	}
	
	/**
	 * Central loader; it does nothing while the number field is hidden. Outside construction, a
	 * failed isEmpExiste shows an alert, clears the empenho fields and returns. Otherwise it reads
	 * one row joining empenho, supplier, ficha, despesa and project, with the subelement as a left
	 * join. The row is filtered by number, year, current orgão, NUMERO 0 and either tipo code.
	 * Every shown caller catches the exception thrown when no row comes back.
	 */
	private void selecionarEmpenho(int id_empenho, int ano){
		if(!txtNumero.isVisible()) return;
		if(!iniciando && !isEmpExiste(id_empenho,ano)){
			Util.mensagemAlerta("Empenho não existe!");
			limparEmpenho();
			txtNumero.requestFocus();
			return;
		}
		
		String sql= 
		"SELECT E.VENCIMENTO, E.ID_FORNECEDOR, F.NOME, FD.ID_FICHA || ' - ' || FDD.NOME AS FICHA, SE.ID_DESPESA || ' - ' || SE.NOME AS SUBELEMENTO, FD.ID_FICHA, E.ID_REGEMPENHO, E.HISTORICO, E.DATA, E.DOCUMENTO,E.TIPO_DESPESA, SUBSTRING(FDD.ID_DESPESA FROM 1 FOR 6) AS ELEMENTO, PR.ID_PROJETO|| ' ' || PR.NOME AS PROJETO, SE.ID_DESPESA, FD.CONSORCIO, "
		+ "FD.CONVENIO, E.ID_FORNECEDOR, FD.ID_APLICACAO AS ID_RECURSO, E.ID_REGEMPENHO, E.ID_EMPENHO, E.ID_EXERCICIO, F.ID_TIPO, E.ID_CONVENIO, F.MEI, F.INSS, F.SERVIDOR, F.SIMPLES_NACIONAL, e.ADIANTAMENTO \n"
		+ "from CONTABIL_EMPENHO e\n"
		+ "INNER JOIN FORNECEDOR F ON F.ID_FORNECEDOR = E.ID_FORNECEDOR AND F.ID_ORGAO = E.ID_ORGAO\n"
		+ "\n"
		+ "INNER JOIN CONTABIL_FICHA_DESPESA FD ON FD.ID_FICHA = E.ID_FICHA AND FD.ID_EXERCICIO = E.ID_EXERCICIO AND FD.ID_ORGAO = E.ID_ORGAO\n"
		+ "\n"
		+ "INNER JOIN CONTABIL_DESPESA FDD ON FDD.ID_REGDESPESA = FD.ID_REGDESPESA\n"
		+ "\n"
		+ "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FD.ID_PROJETO AND PR.ID_EXERCICIO = FD.ID_EXERCICIO AND PR.ID_ORGAO = FD.ID_ORGAO\n"
		+ "\n"
		+ "LEFT JOIN CONTABIL_DESPESA SE ON SE.ID_REGDESPESA = E.ID_SUBELEMENTO\n"
		+ "where e.ID_EMPENHO = "+id_empenho+" AND E.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+" and e.ID_EXERCICIO = "+ano+" and e.NUMERO = 0 and (E.TIPO_DESPESA = '"+tipo_despesa+"' OR E.TIPO_DESPESA = '"+tipo_despesa_sub+"')";

		Vector v = new Vector();
		acesso.getMatrizPura(sql, v);
		Object[] lin = (Object[])v.get(0);

		// Columns used by index: 6 and 18 are both ID_REGEMPENHO, 11 is ELEMENTO and 13 the
		// subelement ID_DESPESA. 19 and 20 are ID_EMPENHO and ID_EXERCICIO, 21 is the supplier
		// type, 23 MEI, 24 INSS and 27 ADIANTAMENTO. Changing the SELECT list shifts these.
		id_regempenho = Util.extrairInteiro(lin[6]);
		txtFornecedor.setText(lin[1]+" "+lin[2]);
		txtFicha.setText(lin[3].toString()+"/"+Util.extrairStr(lin[12]));
		// History and document are copied only for a new record, so an edit keeps what was saved.
		if (isInsercao()) txtHistorico.setText(Util.extrairStr(lin[7]));
		txtSubelemento.setText(Util.mascarar(Despesa.mascara+'*', Util.extrairStr(lin[4])));
		if (isInsercao()) txtDocumento.setText(Util.extrairStr(lin[9]));
		subelemento = Util.extrairStr(lin[11]);		
		
		mei = Util.extrairStr(lin[23]);
		
		id_regempenho = Util.extrairInteiro(lin[18]);
		tipo_pessoa = Util.extrairInteiro(lin[21]);
		isINSS = Util.extrairStr(lin[24]);
		isAdiantamento = Util.extrairStr(lin[27]).equals("S");
		
		// Before 2013 the detalhe combo appears only for subelements listed in
		// despesaPrecisaDetalhamento.
		if(Global.exercicio < 2013){
			//verifica se é uma subel que necessita de detalhamento
			if (despesaPrecisaDetalhamento(subelemento)) {
				lblDetalha.setVisible(true);
				txtDetalha.setVisible(true);
			} else {
				lblDetalha.setVisible(false);
				txtDetalha.setVisible(false);
			}
		}
		
		// Refills the aplicação combo from the subelement id; on insert it leaves nothing
		// selected, so the suggestion below makes the choice.
		preencherAplicacao(Util.extrairStr(lin[13]));
		
		// Suggestion step, run on insert or when sugerirDetalhamento is set. EMO calls
		// Funcao.sugerirAplicacao (the pre-2013 form, or the transaction form from 2013). The
		// exception is an adiantamento from 2013 on, which picks one fixed masked code. EMO then
		// prefills the value with the balance. EMR reuses the aplicação of earlier liquidations
		// and falls back to a fixed code that depends on the exercise.
		if (isInsercao() || sugerirDetalhamento) {
			if (tipo_despesa.equals("EMO")) { // EMR não possui o detalhamento sugerido em helper!
				if(Global.exercicio < 2013){
					Funcao.sugerirAplicacao(Util.extrairStr(lin[13]), txtAplicacao);	
				}else{
					if(isAdiantamento){
						Util.buscarItemCombo(Util.mascarar("###.##.##.##", "218910300"),txtAplicacao);
					}else{
						Funcao.sugerirAplicacao(acesso.novaTransacao(), Util.extrairStr(lin[13]), txtAplicacao,  Global.exercicio);
					}
				
				}
				
				// getSaldoPreLiquidacao subtracts the amount already in the value field, so this
				// equals the remaining balance only when that field holds no amount.
				txtValor.setValue(getSaldoPreLiquidacao());			
		
			} else {
				// Columns 19 and 20 give number and year for getAplicacaoResto; an empty answer
				// falls back to the fixed code.
				String id_plano = getAplicacaoResto(Util.extrairInteiro(lin[19]), Util.extrairInteiro(lin[20]));
				if (id_plano != null && !id_plano.equals("")) {
					Util.buscarItemCombo(Util.mascarar("###.##.##.##",id_plano),txtAplicacao);
				} else {
					if(Global.exercicio < 2013){
						Util.buscarItemCombo("212.16.02.03",txtAplicacao);
					}else{
						Util.buscarItemCombo("213.11.02.00",txtAplicacao);
					}
					
				}
			}
		}

		// Fills the detalhe combo from the same subelement id, whether or not the combo is
		// visible.
		preencherDetalhe(Util.extrairStr(lin[13]));
		
		// Same element rule as the constructor but without the inSystem shortcut, so a later
		// selection can hide fields the constructor showed.
		String elemento = subelemento.substring(4, 6);
		if (((emissaoNota && tipo_pessoa == 1) || (emissaoNota && tipo_pessoa == 2 && isINSS.equals("S"))) && 
			(elemento.equals("30") || elemento.equals("32") || elemento.equals("36") || elemento.equals("39"))) { 
			lblEmissao.setVisible(true);
			txtEmissao.setVisible(true);
			lblSerie.setVisible(true);
			txtSerie.setVisible(true);
		} else {
			lblEmissao.setVisible(false);
			txtEmissao.setVisible(false);
			lblSerie.setVisible(false);
			txtSerie.setVisible(false);
		}
		// Balance shown after the value may have been prefilled above.
		txtSaldo.setValue(getSaldoPreLiquidacao());
	}
	
	/**
	 * Lists level-6 plan accounts of the current exercise as aplicação choices, each a CampoValor
	 * showing the masked plan code and name with ID_REGPLANO as id. The WHERE filter is picked
	 * from the exercise, tipo_despesa and prefixes of the subelement id. On insert from 2013 no
	 * filter is built, so the combo lists every level-6 account of the exercise.
	 */
	private void preencherAplicacao(String id_subelemento){
		txtAplicacao.removeAllItems();

		String where = "";
		
		// Before 2013, EMO compares subelement prefixes and non-EMO gets two fixed accounts. From
		// 2013, when editing EMO, a subelement starting 31 gets the first filter. One like
		// 33903901 has prefix 339039, which is not one of the two excluded prefixes, so it gets
		// the three-digit list.
		if(Global.exercicio < 2013){
				if (tipo_despesa.equals("EMO")) {
					// Tests run in order and the first match wins: the 8-character 45906600 test
					// comes before the 6-character 459066 one, so 45906600 gets a single account
					// while other 459066 ids get three. The subelement id needs at least eight
					// characters here.
					if (id_subelemento.substring(0, 8).equals("32902102")) {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212130100', '212130300', '212150000')";
					} else if (id_subelemento.substring(0, 8).equals("46907301")) {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 5) IN ('21221', '21222', '21217')";
					} else if (id_subelemento.substring(0, 8).equals("32909100")) {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212170401', '212170501', '212170402', '212170502', '212170403', '212170503')";
					} else if (id_subelemento.substring(0, 8).equals("46907102")){ 
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 5) IN ('21221', '21222', '21217')";
					} else if (id_subelemento.substring(0, 8).equals("46907199") || id_subelemento.substring(0, 8).equals("46909101")) {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 5) IN ('21221', '21222', '21217')";
					} else if (id_subelemento.substring(0, 8).equals("46909199") || id_subelemento.substring(0, 8).equals("46909160")) {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 7) IN ('2121701', '2121702')";
					}else if (id_subelemento.substring(0, 8).equals("32909201") || id_subelemento.substring(0, 8).equals("32909202") || id_subelemento.substring(0, 8).equals("32909299") ) {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212110100', '212210100', '212210200')";
					} else if (id_subelemento.substring(0, 8).equals("33909101") || id_subelemento.substring(0, 8).equals("33909102") || id_subelemento.substring(0, 8).equals("44909105") || id_subelemento.substring(0, 8).equals("44909199") || id_subelemento.substring(0, 8).equals("45909105")){
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212170101', '212170102', '212170103', '212170104', '212170201', '212170202', '212170203', '212170204', '212199900')";
					} else if (id_subelemento.substring(0, 8).equals("45906600") ){
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212199900')";
					} else if (id_subelemento.substring(0, 6).equals("459066") ){
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212120101', '212120102', '212199900')";
					}else if (id_subelemento.substring(0, 8).equals("31909601") && Global.getParceiro().getParceiria() != Parceiro.Parceiria.inSystem ){
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('212120102')";
					} else {
						where = "SUBSTRING(ID_PLANO FROM 1 FOR 4) IN ('2121', '2122') and SISTEMA = 'F' ";
					}
				} else {
					where = "ID_PLANO IN ('212160201', '212160203')";
				}
		}else{
			//verifica se não está inserindo
			if(!isInsercao()){
				//verifica se o tipo de despesa é EMO
				if (tipo_despesa.equals("EMO")) {
					//verifca se as 2 primeiras posições do elemento é 31
					if (id_subelemento.substring(0, 2).equals("31")){
						where="(ID_PLANO like '2111101%' or ID_PLANO like '21143%' or ID_PLANO like '21131%') ";	
					//verifica se as 6 primeiras posições do elemento não são 469071 nem 469073
					}else if(!id_subelemento.substring(0, 6).equals("469071") && !id_subelemento.substring(0, 6).equals("469073")){
						where="SUBSTRING(ID_PLANO FROM 1 FOR 3) IN ('211', '213', '214', '215', '216', '218')";
					}else{
						where="SUBSTRING(ID_PLANO FROM 1 FOR 4) IN ('2214')";
					}
				}else{
					where="ID_PLANO IN ('213110200')";
				}
			}
		}
		
		
		// Any query failure is rethrown unchecked, and the finally block below still runs its own
		// selection query.
		try{
			String sql = 
			"select ID_REGPLANO, ID_PLANO, NOME from CONTABIL_PLANO_CONTA "+
			"where ID_EXERCICIO = "+Global.exercicio+"and NIVEL = 6  "+(where.isEmpty() ? "" : "and "+where)+" order by ID_PLANO";
			EddyDataSource.Query qry = acesso.newQuery(sql);
			while(qry.next()){
				CampoValor campo = new CampoValor(Util.mascarar("###.##.##.##",qry.getString(2))+" - "+qry.getString(3),qry.getString(1));
				txtAplicacao.addItem(campo);
			}
		}catch(Exception e){throw new RuntimeException(e);
		}finally{
			// Insert leaves the combo unselected, so salvar forces a choice unless a suggestion
			// fills it. Edit selects the aplicação of a CONTABIL_LIQUIDACAO row of the empenho (no
			// order is given), read from ID_APLICACAO before 2013 or ID_APLICACAO13 after. With no
			// liquidation the first listed item stays selected, because adding the first item to
			// an empty combo selects it.
			if(isInsercao()) {
				txtAplicacao.setSelectedIndex(-1);
			} else {
				String sql;
				if(Global.exercicio < 2013){
					sql = "select P.ID_PLANO from CONTABIL_PLANO_CONTA P inner join CONTABIL_LIQUIDACAO L on L.ID_APLICACAO = P.ID_REGPLANO\nwhere ID_REGEMPENHO = "+id_regempenho;
				}else{
					sql = "select P.ID_PLANO from CONTABIL_PLANO_CONTA P inner join CONTABIL_LIQUIDACAO L on L.ID_APLICACAO13 = P.ID_REGPLANO\nwhere ID_REGEMPENHO = "+id_regempenho;
				}
				
				EddyDataSource.Query qry = acesso.newQuery(sql);
				if(qry.next()){
					System.out.println(qry.getString(1));
					Util.buscarItemCombo(Util
							.mascarar("###.##.##.##", qry.getString(1)), txtAplicacao);
					
				}
			}
		}
	}
	
	/**
	 * Lists level-6 accounts for the detalhe combo. Three subelement prefixes get their own lists
	 * unless the partnership is inSystem; everything else, including those prefixes under
	 * inSystem, gets accounts starting 2224. On insert the selection is cleared; on edit it
	 * selects the account stored in ID_DETALHE of a liquidation of the empenho. The subelement id
	 * needs at least eight characters.
	 */
	private void preencherDetalhe(String id_subelemento){
		
		String where = "";
		if (id_subelemento.substring(0, 8).equals("46907301") && Global.getParceiro().getParceiria() != Parceiro.Parceiria.inSystem) {
			where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('222440100', '222440300', '222440400', 222440500, '222470202', '222470203', '222470204')";
		} else if (id_subelemento.substring(0, 8).equals("46907102") && Global.getParceiro().getParceiria() != Parceiro.Parceiria.inSystem){ 
			where = "SUBSTRING(ID_PLANO FROM 1 FOR 7) IN ('2224401', '2224403', '2224404')";
		} else if (id_subelemento.substring(0, 8).equals("46907199") && Global.getParceiro().getParceiria() != Parceiro.Parceiria.inSystem) {
			where = "SUBSTRING(ID_PLANO FROM 1 FOR 9) IN ('222440500', '222470201', '222470202', '222470203')";
		} else {
			where = "SUBSTRING(ID_PLANO FROM 1 FOR 4) IN ('2224')";
		}
		
		
		try{
			String sql = 
			"select ID_REGPLANO, ID_PLANO, NOME \n"+
			"from CONTABIL_PLANO_CONTA \n"+
			"where ID_EXERCICIO = "+Global.exercicio+" and NIVEL = 6 AND "+where+"\n"+
			"order by ID_PLANO";
			EddyDataSource.Query qry = acesso.newQuery(sql);
			while(qry.next()) {
				CampoValor campo = new CampoValor(Util.mascarar("###.##.##.##",qry.getString(2))+" - "+qry.getString(3),qry.getString(1));
				txtDetalha.addItem(campo);
			}
		}catch(Exception e){throw new RuntimeException(e);
		}finally{
			if(isInsercao()) {
				txtDetalha.setSelectedIndex(-1);
			} else {
				String sql = "select P.ID_PLANO from CONTABIL_PLANO_CONTA P inner join CONTABIL_LIQUIDACAO L on L.ID_DETALHE = P.ID_REGPLANO\nwhere ID_REGEMPENHO = "+id_regempenho;
				EddyDataSource.Query qry = acesso.newQuery(sql);
				if(qry.next()){
					Util.buscarItemCombo(Util
							.mascarar("###.##.##.##", qry.getString(1)), txtDetalha);
				}
			}
		}
	}
	
	/**
	 * Propagates the selected aplicação to the empenho's reversal liquidations through
	 * atualizarAplicacao.
	 */
	public void antesAlterar(){
		atualizarAplicacao();
	}

	public void aposAlterar(){
	
	}

	/**
	 * Iguala a aplicação das liquidações de anulação do empenho à aplicação selecionada.
	 */
	private void atualizarAplicacao(){
		// A selection must exist, since the selected item is cast and its id parsed. The column is
		// ID_APLICACAO before 2013 and ID_APLICACAO13 after. A failed update is only printed, and
		// the caller cannot see it.
		Integer id_aplicacao = Integer.parseInt(((CampoValor)this.txtAplicacao.getSelectedItem()).getId());
		String sql = "update CONTABIL_LIQUIDACAO set "+(Global.exercicio < 2013 ? "ID_APLICACAO" : "ID_APLICACAO13")+" = "+id_aplicacao+" where ANULACAO = 'S' AND ID_REGEMPENHO = "+id_regempenho;
		if (!acesso.executarSQL(sql)) System.out.println("Falha ao atualizar aplicacao da liquidacao na anulacao: "+acesso.getUltimaMensagem());
	}
	
	public void aposInserir(){ }

	
	/**
	 * Warns, without blocking, when the chosen aplicação differs from every liquidation of the
	 * empenho. Example: three liquidations all using plan A and the user picks B; the first count
	 * is 3 and the second 0, so the alert shows. An empenho with no liquidations gets no alert.
	 * The combo must have a selection when focus leaves it.
	 */
	private void verificaDetalhamento(){
		Integer id_aplicacao = Integer.parseInt(((CampoValor)this.txtAplicacao.getSelectedItem()).getId());
		
		String sql;
		Vector v;
		
		sql = "SELECT COUNT(*)\n" +
		"FROM CONTABIL_EMPENHO E\n" +
		"INNER JOIN CONTABIL_LIQUIDACAO L ON L.ID_REGEMPENHO = E.ID_REGEMPENHO\n" +
		"WHERE E.ID_REGEMPENHO = "+id_regempenho;
		v = acesso.getVector(sql);
		Object[] lin = (Object[])v.get(0);
		if (Util.extrairInteiro(lin[0]) > 0) { // Se o empenho possui liquidações
			sql = "SELECT COUNT(*)\n" +
			"FROM CONTABIL_EMPENHO E\n" +
			"INNER JOIN CONTABIL_LIQUIDACAO L ON L.ID_REGEMPENHO = E.ID_REGEMPENHO\n" +
			"WHERE L."+(Global.exercicio < 2013 ? "ID_APLICACAO" : "ID_APLICACAO13")+" =  "+id_aplicacao+"\n" +
			"AND E.ID_REGEMPENHO = "+id_regempenho;
			Vector v2 = acesso.getVector(sql);
			Object[] lin2 = (Object[])v2.get(0);
			if (Util.extrairInteiro(lin2[0]) == 0) { // Se a aplicação é diferente de todos os anteriores
				Util.mensagemAlerta("Atenção! Esse Detalhamento é diferente dos Anteriores");
			}
		}
	}
	
	/**
	 * Remaining amount for this entry: Funcao.getSaldoEmpenhado for the empenho, minus the sum of
	 * its other pre-liquidações not marked IMPRESSO L, minus the amount in the value field. When
	 * editing, the current row is excluded by chave_valor[0] so its stored value is not counted
	 * twice. Any exception shows an error and yields 0, and the connection is closed in finally.
	 */
	private double getSaldoPreLiquidacao() {
		Connection c = acesso.getConexao();
		String sql = 
		"SELECT SUM(L.VALOR)\n" +
		"FROM CONTABIL_PRELIQUIDACAO L \n" +
		"WHERE L.ID_REGEMPENHO = "+id_regempenho+"\n and l.IMPRESSO <>  'L' ";

		if (!isInsercao()) {
			sql+="\nAND L.ID_PRELIQUIDACAO <> "+chave_valor[0];
		}

		try {
			return Funcao.getSaldoEmpenhado(acesso, id_regempenho) - (acesso.getPrimeiroValorDbl(c, sql)+Util.parseBrStrToDouble(txtValor.getText()));
		} catch (Exception ex){
			Util.erro("Fallha obter saldo!", ex);
		} finally {
			try {
				c.close();
			} catch (SQLException ex) {
				Logger.getLogger(PreLiquidacaoCad.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return 0D;
	}

	public boolean isIsAnulacao() {
		return isAnulacao;
	}

	/**
	 * A reversal takes its value from the pre-liquidação chosen in DlgListarPreliquidacao, so the
	 * value field is disabled while isAnulacao is true.
	 */
	public void setIsAnulacao(boolean isAnulacao) {
		this.isAnulacao = isAnulacao;
		txtValor.setEnabled(!isAnulacao);
	}
	
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	
    private void initComponents() {

        // Creates every component; the constructors read and write these fields, so nothing may
        // touch them before this runs.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        pnlCentro = new javax.swing.JPanel();
        pnlCorpo = new javax.swing.JPanel();
        labNumero = new javax.swing.JLabel();
        txtNumero = new componente.EddyNumericField();
        txtData = new componente.EddyFormattedTextField();
        jLabel16 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        txtFornecedor = new javax.swing.JTextField();
        jLabel26 = new javax.swing.JLabel();
        txtValor = new componente.EddyNumericField();
        jLabel1 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        jLabel28 = new javax.swing.JLabel();
        jLabel29 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtHistorico = new javax.swing.JTextArea();
        txtFicha = new javax.swing.JTextField();
        txtSubelemento = new javax.swing.JTextField();
        labAno = new javax.swing.JLabel();
        txtAno = new componente.EddyNumericField();
        txtDocumento = new javax.swing.JTextField();
        txtAplicacao = new javax.swing.JComboBox<>();
        jLabel19 = new javax.swing.JLabel();
        txtDetalha = new javax.swing.JComboBox<>();
        lblDetalha = new javax.swing.JLabel();
        lblEmissao = new javax.swing.JLabel();
        txtEmissao = new componente.EddyFormattedTextField();
        lblSerie = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        pnlBaixo = new javax.swing.JPanel();
        btnSalvarFechar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnIncluir = new javax.swing.JButton();
        labAjuda1 = new componente.EddyLinkLabel();
        jPanel4 = new javax.swing.JPanel();
        txtIdLiquidacao = new componente.EddyNumericField();
        lblIdLiquidacao = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        txtSaldo = new componente.EddyNumericField();

        // Focus on the form itself is passed to the empenho number field by formFocusGained.
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });
        setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));
        pnlCentro.setLayout(new java.awt.BorderLayout());

        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));
        pnlCorpo.setFont(new java.awt.Font("Dialog", 1, 11));

        labNumero.setFont(new java.awt.Font("Dialog", 1, 11));
        labNumero.setText("Empenho N°:");

        txtNumero.setDecimalFormat("");
        txtNumero.setFont(new java.awt.Font("Dialog", 1, 11));
        txtNumero.setIntegerOnly(true);
        txtNumero.setName("");
        // Leaving the number field loads the empenho, for EMO only (see txtNumeroFocusLost).
        txtNumero.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroFocusLost(evt);
            }
        });
        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNumeroKeyPressed(evt);
            }
        });

        txtData.setForeground(new java.awt.Color(255, 0, 0));
        txtData.setFont(new java.awt.Font("Dialog", 1, 11));
        // Day/month/year mask; txtDataKeyReleased completes month and year after the day is typed.
        txtData.setMask("##/##/####");
        // The names DATA, VALOR, HISTORICO, DOCUMENTO, ID_APLICACAO13, ID_DETALHE, DT_EMISSAO and
        // SERIE mark the data fields, while helper fields such as number, year, supplier and saldo
        // get empty names.
        txtData.setName("DATA");
        txtData.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFocusLost(evt);
            }
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataFocusGained(evt);
            }
        });
        txtData.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDataKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDataKeyPressed(evt);
            }
        });

        jLabel16.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel16.setForeground(new java.awt.Color(255, 0, 0));
        jLabel16.setText("Data:");

        jLabel25.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel25.setText("Fornecedor:");

        txtFornecedor.setEditable(false);
        txtFornecedor.setFont(new java.awt.Font("Dialog", 1, 11));
        txtFornecedor.setForeground(new java.awt.Color(0, 0, 153));
        txtFornecedor.setFocusable(false);
        txtFornecedor.setName("");
        txtFornecedor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFornecedorFocusLost(evt);
            }
        });

        jLabel26.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel26.setText("Valor:");

        txtValor.setFont(new java.awt.Font("Dialog", 1, 11));
        txtValor.setName("VALOR");
        // Leaving the value field fixes its sign and refreshes the saldo.
        txtValor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtValorFocusLost(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel1.setText("Documento:");

        jLabel27.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel27.setText("Ficha Despesa:");

        jLabel28.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel28.setText("Sub-elemento:");

        jLabel29.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel29.setText("Histórico:");

        txtHistorico.setColumns(20);
        txtHistorico.setFont(new java.awt.Font("Courier", 0, 11));
        txtHistorico.setLineWrap(true);
        txtHistorico.setRows(5);
        txtHistorico.setFocusAccelerator('\t');
        txtHistorico.setName("HISTORICO");
        txtHistorico.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtHistoricoFocusGained(evt);
            }
        });
        txtHistorico.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtHistoricoKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(txtHistorico);

        txtFicha.setEditable(false);
        txtFicha.setFont(new java.awt.Font("Dialog", 0, 11));
        txtFicha.setFocusable(false);
        txtFicha.setName("");

        txtSubelemento.setEditable(false);
        txtSubelemento.setFont(new java.awt.Font("Dialog", 0, 11));
        txtSubelemento.setFocusable(false);
        txtSubelemento.setName("");

        labAno.setFont(new java.awt.Font("Dialog", 1, 11));
        labAno.setText("Ano:");

        txtAno.setDecimalFormat("");
        txtAno.setFont(new java.awt.Font("Dialog", 1, 11));
        txtAno.setIntegerOnly(true);
        txtAno.setName("");
        // Leaving the year field decides between EMO and EMR and loads the empenho; see
        // txtAnoFocusLost.
        txtAno.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtAnoFocusLost(evt);
            }
        });
        txtAno.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAnoKeyPressed(evt);
            }
        });

        txtDocumento.setFont(new java.awt.Font("Dialog", 1, 11));
        txtDocumento.setName("DOCUMENTO");
        txtDocumento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDocumentoFocusGained(evt);
            }
        });
        txtDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDocumentoKeyReleased(evt);
            }
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDocumentoKeyPressed(evt);
            }
        });

        txtAplicacao.setBackground(new java.awt.Color(251, 251, 251));
        txtAplicacao.setFont(new java.awt.Font("Dialog", 0, 11));
        // Disabled here; the main constructor re-enables it for SUPERVISOR.
        txtAplicacao.setEnabled(false);
        txtAplicacao.setName("ID_APLICACAO13");
        // Leaving the aplicação combo runs verificaDetalhamento.
        txtAplicacao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtAplicacaoFocusLost(evt);
            }
        });
        txtAplicacao.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtAplicacaoKeyPressed(evt);
            }
        });

        jLabel19.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel19.setText("Detalhamento:");

        txtDetalha.setBackground(new java.awt.Color(251, 251, 251));
        txtDetalha.setFont(new java.awt.Font("Dialog", 0, 11));
        txtDetalha.setName("ID_DETALHE");
        txtDetalha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDetalhaKeyPressed(evt);
            }
        });

        lblDetalha.setFont(new java.awt.Font("Dialog", 0, 11));
        lblDetalha.setText("Detalhamento 1:");

        lblEmissao.setFont(new java.awt.Font("Dialog", 1, 11));
        lblEmissao.setText("Emissão Nota:");

        txtEmissao.setFont(new java.awt.Font("Dialog", 1, 11));
        txtEmissao.setMask("##/##/####");
        txtEmissao.setName("DT_EMISSAO");
        txtEmissao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtEmissaoFocusGained(evt);
            }
        });
        txtEmissao.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEmissaoKeyPressed(evt);
            }
        });

        lblSerie.setFont(new java.awt.Font("Dialog", 1, 11));
        lblSerie.setText("Série:");

        txtSerie.setFont(new java.awt.Font("Dialog", 0, 11));
        txtSerie.setName("SERIE");
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        btnSalvarFechar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvarFechar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnSalvarFechar.setMnemonic('F');
        btnSalvarFechar.setText("Salvar & Fechar");
        // Both save buttons go through the inherited aplicar; see their handlers below.
        btnSalvarFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarFecharActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new java.awt.Color(0, 102, 0));
        btnIncluir.setForeground(new java.awt.Color(255, 255, 255));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        btnIncluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        labAjuda1.setBackground(new java.awt.Color(255, 255, 255));
        labAjuda1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/ajuda_16.png"))); // NOI18N
        labAjuda1.setText("Ajuda");
        labAjuda1.setFont(new java.awt.Font("Dialog", 0, 11));
        labAjuda1.setName("");
        labAjuda1.setOpaque(false);
        labAjuda1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labAjuda1MouseClicked(evt);
            }
        });

        // Bottom bar: Salvar & Novo, Salvar & Fechar and Cancelar on the left, with the help link
        // pushed to the right.
        org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvarFechar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(labAjuda1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(8, 8, 8)
                .add(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnSalvarFechar)
                    .add(btnCancelar)
                    .add(btnIncluir)
                    .add(labAjuda1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setPreferredSize(new java.awt.Dimension(31, 0));

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 17, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 559, Short.MAX_VALUE)
        );

        txtIdLiquidacao.setDecimalFormat("");
        txtIdLiquidacao.setFont(new java.awt.Font("Dialog", 1, 11));
        txtIdLiquidacao.setName("");

        lblIdLiquidacao.setFont(new java.awt.Font("Dialog", 1, 11));
        lblIdLiquidacao.setText("ID Liquidação:");

        jLabel30.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel30.setText("Saldo:");

        // Read-only; selecionarEmpenho and txtValorFocusLost write getSaldoPreLiquidacao into it.
        txtSaldo.setEditable(false);
        txtSaldo.setFont(new java.awt.Font("Dialog", 1, 11));
        txtSaldo.setName("");

        // The body layout includes pnlBaixo as its last row, so the buttons sit inside pnlCorpo.
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlBaixo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(2, pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblDetalha)
                            .add(jLabel27)
                            .add(jLabel19)
                            .add(jLabel28)
                            .add(jLabel25)
                            .add(jLabel1))
                        .add(14, 14, 14)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(2, txtAplicacao, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(2, txtDetalha, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(2, txtFicha)
                            .add(2, txtSubelemento)
                            .add(txtFornecedor)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(txtDocumento, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblEmissao)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtEmissao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblSerie)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtSerie, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 49, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(125, 125, 125))))
                    .add(jScrollPane1)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(jLabel26)
                        .add(14, 14, 14)
                        .add(txtValor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(lblIdLiquidacao)
                        .add(14, 14, 14)
                        .add(txtIdLiquidacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel29)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(jLabel16)
                                    .add(labNumero))
                                .add(22, 22, 22)
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(txtNumero, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                    .add(txtData, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(labAno)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(jLabel30)
                                .add(14, 14, 14)
                                .add(txtSaldo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(labNumero)
                            .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtNumero, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labAno))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel16)
                            .add(txtData, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel1)
                            .add(txtDocumento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblEmissao)
                            .add(txtEmissao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblSerie)
                            .add(txtSerie, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel25)
                            .add(txtFornecedor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel19)
                            .add(txtAplicacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(lblDetalha)
                            .add(txtDetalha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel27)
                            .add(txtFicha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel28)
                            .add(txtSubelemento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel29)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 101, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(txtIdLiquidacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(lblIdLiquidacao))
                            .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(txtValor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel26)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtSaldo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel30))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 37, Short.MAX_VALUE)
                        .add(pnlBaixo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Nesting: pnlCorpo inside pnlCentro inside jPanel1, which fills the center of this form.
        pnlCentro.add(pnlCorpo, java.awt.BorderLayout.CENTER);

        jPanel1.add(pnlCentro, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

	private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
		txtNumero.requestFocus();
	}//GEN-LAST:event_formFocusGained

	private void labAjuda1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labAjuda1MouseClicked
	}//GEN-LAST:event_labAjuda1MouseClicked

	/**
	 * Saves through the inherited aplicar and, on success, resets the form for another entry. On
	 * failure it shows the stored error only when one exists; salvar shows its own validation
	 * messages.
	 */
	private void btnIncluirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnIncluirActionPerformed
		if(aplicar()){
			novoRegistro();
		}else if(getUltimaMsgErro() != null)Util.erro("Falha ao salvar.", getUltimaMsgErro());
	}//GEN-LAST:event_btnIncluirActionPerformed

	private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
		fechar();
	}//GEN-LAST:event_btnCancelarActionPerformed

	/**
	 * On success the form is reset before fechar, so the callback runs against an emptied form.
	 */
	private void btnSalvarFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarFecharActionPerformed
		if(aplicar()){
			novoRegistro();
			fechar();
		}else if(getUltimaMsgErro() != null)Util.erro("Falha ao salvar.", getUltimaMsgErro());
	}//GEN-LAST:event_btnSalvarFecharActionPerformed

	private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
	}//GEN-LAST:event_txtSerieKeyPressed

	private void txtEmissaoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEmissaoKeyPressed
	}//GEN-LAST:event_txtEmissaoKeyPressed

	private void txtEmissaoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtEmissaoFocusGained
	}//GEN-LAST:event_txtEmissaoFocusGained

	/**
	 * Enter moves to the next field, like the other key handlers that call proximoFoco.
	 */
	private void txtDetalhaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDetalhaKeyPressed
		proximoFoco(evt.getKeyChar());
	}//GEN-LAST:event_txtDetalhaKeyPressed

	private void txtAplicacaoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAplicacaoKeyPressed
		proximoFoco(evt.getKeyChar());
	}//GEN-LAST:event_txtAplicacaoKeyPressed

	private void txtAplicacaoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtAplicacaoFocusLost
		verificaDetalhamento();
	}//GEN-LAST:event_txtAplicacaoFocusLost

    private void txtDocumentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocumentoKeyPressed
		proximoFoco(evt.getKeyChar());
    }//GEN-LAST:event_txtDocumentoKeyPressed

    private void txtDocumentoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDocumentoKeyReleased
		
    }//GEN-LAST:event_txtDocumentoKeyReleased

    private void txtDocumentoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDocumentoFocusGained
		txtDocumento.selectAll();
    }//GEN-LAST:event_txtDocumentoFocusGained

    private void txtAnoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtAnoKeyPressed
		proximoFoco(evt.getKeyChar());
    }//GEN-LAST:event_txtAnoKeyPressed

    /**
     * Chooses the tipo from the year: below Global.exercicio means EMR with SER, otherwise EMO
     * with SEO, and then the empenho is selected. Number and year must both be integers; otherwise
     * nothing is selected here and the tipo stays as it was. A selection error clears the empenho
     * fields when both fields hold text and prints the stack trace.
     */
    private void txtAnoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtAnoFocusLost
    	if(Util.isInteger(txtNumero.getText()) && Util.isInteger(txtAno.getText())){
	    	if(Util.extrairInteiro(txtAno.getText()) < Global.exercicio){
				tipo_despesa="EMR";
				tipo_despesa_sub="SER";
				try{
					selecionarEmpenho(Integer.parseInt(txtNumero.getText()), Integer.parseInt(txtAno.getText()));
				}catch (Exception e){
					if(txtNumero.getText().length()!=0 && txtAno.getText().length()!=0)limparEmpenho();
					e.printStackTrace();
				}
			}else{
				tipo_despesa="EMO";
				tipo_despesa_sub="SEO";
				try{
					selecionarEmpenho(Integer.parseInt(txtNumero.getText()), Integer.parseInt(txtAno.getText()));
				}catch (Exception e){
					if(txtNumero.getText().length()!=0 && txtAno.getText().length()!=0)limparEmpenho();
					e.printStackTrace();
				}
			}
    	}
		// Runs whatever the year; for EMO it loads the same empenho a second time, and for EMR it
		// does nothing.
		txtNumeroFocusLost(null);
		
        // Once an empenho is loaded (id_regempenho not 0), a reversal asks in a modal dialog which
        // pre-liquidação to reverse, puts its value negated into the field and records its id.
        // Example: a chosen value of 250 is written as -250.
        if (isAnulacao && id_regempenho!=0){// Inserindo uma anulação de pré-liquidação.
        	DlgListarPreliquidacao dlg = new DlgListarPreliquidacao(null, acesso, id_regempenho);
        	dlg.setModal(true);
        	dlg.setVisible(true);
        	txtValor.setText(Util.parseSqlToBrFloat(dlg.getValor()*-1));
        	idAnulacao = dlg.getIdPreliquidacao();
        }
    }//GEN-LAST:event_txtAnoFocusLost

    private void txtHistoricoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtHistoricoKeyPressed
		proximoFoco(evt.getKeyChar());
    }//GEN-LAST:event_txtHistoricoKeyPressed

    private void txtHistoricoFocusGained(java.awt.event.FocusEvent evt) {
    	pnlCorpo.scrollRectToVisible(txtHistorico.getBounds());
    }
    
    private void txtFornecedorFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtFornecedorFocusLost
    }//GEN-LAST:event_txtFornecedorFocusLost

    private void txtDataKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDataKeyPressed
		proximoFoco(evt.getKeyChar());
    }//GEN-LAST:event_txtDataKeyPressed

    private void txtDataKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDataKeyReleased
		// When the unmasked text is two characters long, that is, only the day is typed, it
		// appends mes_referencia padded to two digits and the exercise year. Example: typing 07
		// with mes_referencia 3 completes the mask to 07, 03 and the exercise year.
		if(Util.desmascarar("  /  /    ", txtData.getText()).length() == 2)txtData.setText(txtData.getText().substring(0,2)+Util.formatar("00", mes_referencia)+Global.exercicio);
    }//GEN-LAST:event_txtDataKeyReleased

    private void txtDataFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFocusGained
		txtData.selectAll();
    }//GEN-LAST:event_txtDataFocusGained

    private void txtDataFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFocusLost
    }//GEN-LAST:event_txtDataFocusLost

    private void txtNumeroKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyPressed
    	proximoFoco(evt.getKeyChar());
    }//GEN-LAST:event_txtNumeroKeyPressed

    /**
     * Loads only for EMO; EMR selection happens in txtAnoFocusLost. A NumberFormatException from
     * an empty or non-numeric field is swallowed silently, while other errors are printed.
     */
    private void txtNumeroFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumeroFocusLost
		if(tipo_despesa.equals("EMO")){
			try{
				selecionarEmpenho(Integer.parseInt(txtNumero.getText()), Integer.parseInt(txtAno.getText()));
			}catch (Exception e){
				// Salvar & Novo não pode limpar o empenho quando o numero esta vazio para que possa continuar trabalhando.
				if(txtNumero.getText().length()!=0 && txtAno.getText().length()!=0)limparEmpenho();
				if(!(e instanceof NumberFormatException))e.printStackTrace();
			}
		}
    }//GEN-LAST:event_txtNumeroFocusLost

    /**
     * Forces the sign: a reversal keeps a negative value and a normal entry a positive one.
     * Example: typing -80 normally becomes 80, and typing 80 in reversal mode becomes -80; zero
     * stays. Then it refreshes the saldo, which subtracts this value.
     */
    private void txtValorFocusLost(java.awt.event.FocusEvent evt) {
    	Double vl = Util.parseBrStrToDouble(txtValor.getText());
    	if (isAnulacao && vl > 0){
    		txtValor.setText(Util.parseSqlToBrFloat(vl*-1d));
    	}else if (!isAnulacao && vl < 0){
    		txtValor.setText(Util.parseSqlToBrFloat(vl*-1d));
    	}
    	txtSaldo.setValue(getSaldoPreLiquidacao());
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    public javax.swing.JButton btnIncluir;
    private javax.swing.JButton btnSalvarFechar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    public componente.EddyLinkLabel labAjuda1;
    private javax.swing.JLabel labAno;
    private javax.swing.JLabel labNumero;
    private javax.swing.JLabel lblDetalha;
    private javax.swing.JLabel lblEmissao;
    private javax.swing.JLabel lblIdLiquidacao;
    private javax.swing.JLabel lblSerie;
    private javax.swing.JPanel pnlBaixo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlCorpo;
    private componente.EddyNumericField txtAno;
    /**
     * Public. Its items must be CampoValor objects whose id parses as an integer, because
     * atualizarAplicacao and verificaDetalhamento cast the selection and parse its id.
     */
    public javax.swing.JComboBox txtAplicacao;
    private componente.EddyFormattedTextField txtData;
    private javax.swing.JComboBox txtDetalha;
    private javax.swing.JTextField txtDocumento;
    private componente.EddyFormattedTextField txtEmissao;
    private javax.swing.JTextField txtFicha;
    private javax.swing.JTextField txtFornecedor;
    private javax.swing.JTextArea txtHistorico;
    private componente.EddyNumericField txtIdLiquidacao;
    private componente.EddyNumericField txtNumero;
    private componente.EddyNumericField txtSaldo;
    private javax.swing.JTextField txtSerie;
    private javax.swing.JTextField txtSubelemento;
    private componente.EddyNumericField txtValor;
    // End of variables declaration//GEN-END:variables

}
