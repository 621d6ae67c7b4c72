/*
 * Shows a modal dialog where the user picks filters and a layout for a listing of material
 * requisition movements, then builds one SQL statement from the state of the controls and passes
 * it, with caption texts, to one of two report classes. The filters are status, period, document
 * range, destination and user name. The F5, F6 and F7 buttons and the eventoF5–F7 methods all lead
 * to either fechar or ok, and ok reads the widgets directly; no separate model holds the options.
 * The two destination fields share the destino_encontrado flag. Lookups by code or by name set the
 * flag, and leaving the code field clears both fields when the last lookup found nothing. The
 * constructor builds every widget before it stores the access object and identifiers, and ok and
 * the lookups only use those values after that.
 */
package rcms;

import componente.Acesso;
import componente.EddyDataSource;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import comum.Funcao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal dialog whose eventoF5, eventoF6 and eventoF7 methods mirror the Cancel, Print and Preview
 * buttons, so a key press and a click go through the same fechar or ok path.
 */
public class DlgListagemRRM extends HotkeyDialog
{

	/**
	 * True only when the most recent destination lookup, by code or by name, returned a match.
	 * txtCodDestinoFocusLost reads it to decide whether to wipe the code and name fields.
	 */
	private boolean destino_encontrado = false;
	private boolean usuario = false;

	/**
	 * Stores the stock, organ, exercise and login that fix the base WHERE clause of every report,
	 * and the footer text passed on to the report classes.
	 */
	public DlgListagemRRM(java.awt.Frame parent, Acesso acesso,
						  int idEstoque, String idOrgao, String loginUsuario, int idExercicio, String rodapeRelatorio)
	{
		// Passing true makes the dialog modal, so the caller's setVisible(true) blocks until
		// fechar disposes it.
		super(parent, true);
		// initComponents runs before the fields below are assigned, which works because nothing
		// reads acesso or the identifiers until a key or button event fires.
		initComponents();
		this.acesso = acesso;
		this.idEstoque = idEstoque;
		this.idOrgao = idOrgao;
		this.loginUsuario = loginUsuario;
		this.idExercicio = idExercicio;
		this.rodapeRelatorio = rodapeRelatorio;

		setLocationRelativeTo(this);
	}

	/**
	 * The Preview button asks ok for the on-screen report.
	 */
	private void btnVisualizarActionPerformed(java.awt.event.ActionEvent evt)
	{
		ok(true);
	}

	// Botão "Cancelar"
	private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
	{
		fechar();
	}

	/**
	 * The Print button asks ok for the printed report.
	 */
	private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt)
	{
		ok(false);
	}


	/**
	 * Disposes the window. It is called by Cancel, by F5, and by ok after a report has been shown.
	 */
	private void fechar() {dispose();}


	/**
	 * Builds the report SQL from the dialog's options and opens either the simplified listing or
	 * the detailed report, then closes the dialog. visualizar is true for the on-screen preview
	 * (F7) and false for printing (F6).
	 * If the document range is rejected, it returns early and the dialog stays open.
	 */
	private void ok(boolean visualizar)
	{
		// Base filter taken from the constructor values. For example, idEstoque 3, idOrgao "01"
		// and idExercicio 7 give " WHERE R.ID_ESTOQUE = 3 AND R.ID_ORGAO = " followed by the
		// quoted organ and " AND R.ID_EXERCICIO = 7". The trailing newline keeps the following AND
		// fragments on their own lines.
		String where = " WHERE R.ID_ESTOQUE = " + this.idEstoque + " AND R.ID_ORGAO = " + Util.quotarStr(this.idOrgao) +
				" AND R.ID_EXERCICIO = " + idExercicio +'\n';
		// Collects the optional conditions. Each one starts with " AND", so it can be appended
		// directly after the base WHERE clause in any combination.
		String cmd = "";
		// Caption texts handed to the report. Each one stays empty unless its filter is active,
		// and param1 and param2 can be taken over by different filters, as traced below.
		String param1 = "" ;
		String param2 = "";
		String param3 = "";
		String campos = "";
		String ordem = "";
		String groupBy = "";
		String nomeUsuario = "";
		int idUsuario = 0;

		// In the simplified listing the joins still return one row per requisition item, so
		// DISTINCT over the header columns collapses those rows into one line per requisition.
		if(rdListagem.isSelected()){
			campos = " DISTINCT R.DATA, R.ID_DESTINO, D.NOME AS DESTINO, R.DOCUMENTO, R.REQUERENTE, R.SITUACAO ";

			// The five ordering radios share one ButtonGroup, so at most one of these branches
			// assigns ordem. rdOrdDocumento starts selected, so ordem is not empty unless the user
			// changes the group.
			if(rdOrdDocumento.isSelected()){
				// The cast makes document values sort as numbers, so 9 comes before 10 even if the
				// column holds text.
				ordem = " ORDER BY CAST(R.DOCUMENTO AS INTEGER)";
			}
			if(rdOrdData.isSelected()){
				ordem = " ORDER BY R.DATA";
			}
			if(rdOrdDestino.isSelected()){
				ordem = " ORDER BY D.NOME";
			}
			if(rdOrdRequerente.isSelected()){
				// Upper-casing makes the requester order ignore case, so "ana" and "Ana" sort
				// together.
				ordem = " ORDER BY UPPER(R.REQUERENTE)";
			}
			if(rdOrdSituacao.isSelected()){
				ordem = " ORDER BY R.SITUACAO";
			}
		}
		else{
			// The detailed report keeps one row per item, adding its quantity and the material's
			// id, name and unit to the header columns.
			campos = " R.DATA, R.ID_DESTINO, D.NOME AS DESTINO, R.DOCUMENTO, R.REQUERENTE, R.SITUACAO, I.QUANTIDADE, MAT.ID_MATERIAL, MAT.NOME AS MATERIAL, MAT.UNIDADE ";

			// In the detailed report the document number is always the first sort key and the
			// chosen option only orders rows within the same document, so the items of one
			// requisition stay together.
			if(rdOrdDocumento.isSelected()){
				ordem = " ORDER BY CAST(R.DOCUMENTO AS INTEGER)";
			}
			if(rdOrdData.isSelected()){
				ordem = " ORDER BY CAST(R.DOCUMENTO AS INTEGER), R.DATA";
			}
			if(rdOrdDestino.isSelected()){
				ordem = " ORDER BY CAST(R.DOCUMENTO AS INTEGER), D.NOME";
			}
			if(rdOrdRequerente.isSelected()){
				ordem = " ORDER BY CAST(R.DOCUMENTO AS INTEGER), UPPER(R.REQUERENTE)";
			}
			if(rdOrdSituacao.isSelected()){
				ordem = " ORDER BY CAST(R.DOCUMENTO AS INTEGER), R.SITUACAO";
			}
		}

		// Inner joins mean that a movement appears in either report only when it has at least one
		// item, its material exists in ESTOQUE_MATERIAL and its destination exists in
		// ESTOQUE_DESTINO.
		String sql = " SELECT " + campos + " FROM RRM_MOVIMENTO R\n"
				+ " INNER JOIN RRM_MOVIMENTO_ITEM I ON I.ID_MOVIMENTO = R.ID_MOVIMENTO\n"
				+ " INNER JOIN ESTOQUE_MATERIAL MAT ON MAT.ID_MATERIAL = I.ID_MATERIAL\n"
				+ " INNER JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n";

		// rdUsuario is in no button group, so it toggles on its own. When it is on, it restricts
		// the report to the value that loginUsuario holds at this moment.
		if (rdUsuario.isSelected())
		{
			cmd += " AND R.LOGIN_USUARIO = " + Util.quotarStr(loginUsuario) + '\n';
		}

		// The status radios share buttonGroup2 with rdTodas selected at start, so exactly one of
		// these six branches adds a condition. "Todas" lists the five codes explicitly, so rows
		// with any other status code stay out of the report.
		if (rdTodas.isSelected())
		{
			cmd += " AND R.SITUACAO IN ('A', 'T', 'P', 'R', 'E')\n";
		}

		if (rdAberto.isSelected())
		{
			cmd += " AND R.SITUACAO = 'A'\n";
		}
		if (rdTotal.isSelected())
		{
			cmd += " AND R.SITUACAO = 'T'\n";
		}
		if (rdParcial.isSelected())
		{
			cmd += " AND R.SITUACAO = 'P'\n";
		}
		if (rdRecusada.isSelected())
		{
			cmd += " AND R.SITUACAO = 'R'\n";
		}
		if (rdExcluida.isSelected())
		{
			cmd += " AND R.SITUACAO = 'E'\n";
		}

		// BETWEEN includes both ends, so a period from 01/03 to 31/03 keeps movements dated on
		// either boundary day. The caption repeats the two texts exactly as typed, slashes
		// included.
		if (ckPeriodo.isSelected())
		{
			cmd += " AND R.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText()) + " AND " +
					Util.parseSqlDate(txtData2.getText()) + '\n';
			param1 = "PERÍODO: "+ txtData1.getText() + " até " + txtData2.getText();
		}
		// The destination filter applies only when both the code and the name are filled, which
		// after the lookups below means a destination was found.
		if (!txtCodDestino.getText().equals("") && !txtDestino.getText().equals("")) {
			cmd += " AND D.ID_DESTINO = " + Util.extrairInteiro(txtCodDestino.getText());
			// With the document range checked, param2 will later receive the document caption, so
			// the destination caption moves to param1 and replaces any period caption. Otherwise
			// it uses param2.
			if(ckRrm.isSelected()){
           param1 = "REQUISIÇÃO DE MATERIAIS DO SETOR: "+ txtCodDestino.getText() + " - " + txtDestino.getText();
			}
			else{
				param2 = "REQUISIÇÃO DE MATERIAIS DO SETOR: "+ txtCodDestino.getText() + " - " + txtDestino.getText();
			}

		}
		// Looks up the user by name prefix, upper-cased, and returns at most one row because of
		// FIRST(1). If no user matches, the loop never runs, so the filter uses whatever
		// loginUsuario already holds and the caption shows an empty name with id 0.
		if(!txtLoginUsuario.getText().equals("")){
			String sqlUsuario =
					"select First(1) U.id_usuario, U.login, U.nome from usuario U\n"+
							"where u.nome like "+ Util.quotarStr(txtLoginUsuario.getText().toUpperCase()+"%");
			EddyDataSource.Query qry = acesso.newQuery(sqlUsuario);

			while(qry.next()){
			// This assignment replaces the loginUsuario field, not a local copy. The replaced
			// value then goes to the report constructors below and stays in place for any later
			// call of ok on this dialog.
			loginUsuario = qry.getString("login");
			idUsuario = qry.getInt("id_usuario");
			nomeUsuario = qry.getString("nome");

			}

			cmd += " AND R.LOGIN_USUARIO = " + Util.quotarStr(loginUsuario) + '\n';
			param3 = "REQUISIÇÕES FEITAS PELO USUARIO: "+ nomeUsuario + " - " + idUsuario;
		}

		// The range condition is added only when both fields have text and the first value is not
		// greater than the second. For example, 12 to 5 fails the check and returns, leaving the
		// dialog open and building no report.
		if (ckRrm.isSelected())
		{
			try{
				// The two values are compared as doubles taken from the numeric fields. The length
				// checks on the raw text come after this comparison in the same condition.
				if ((Double.valueOf(txtRrm1.getDoubleValue()).doubleValue() <= Double.valueOf(txtRrm2.getDoubleValue()).doubleValue())
						&& txtRrm1.getText().length() != 0 && txtRrm2.getText().length() != 0)
				{

					cmd += " AND R.DOCUMENTO BETWEEN " + Util.parseSqlInt(txtRrm1.getText()) + " AND " + Util.parseSqlInt(txtRrm2.getText()) + '\n';
					// The document caption always goes to param2, which is why the destination
					// caption above switches to param1 when this box is checked.
					param2 = "DOCUMENTO: "+ Util.formatar("0000",Integer.valueOf(Integer.parseInt(txtRrm1.getText()))) + " até " + Util.formatar("0000",Integer.valueOf(Integer.parseInt(txtRrm2.getText())));
				}
				else{
					return;
				}
			}
			catch(ParseException ex){
				ex.printStackTrace();
			}


		}

		// Writes the whole statement to standard output before the report runs.
		System.out.println(sql+where+cmd+groupBy+ordem);
		// The final statement is put together in a fixed order: SELECT with the joins, then the
		// base WHERE, the AND fragments, groupBy and the ORDER BY. Both report classes take the
		// same argument list, and the dialog is disposed only after exibirRelatorio returns.
		if(rdListagem.isSelected()){
			RptRRMListagem rpt = new RptRRMListagem(acesso, sql+where+cmd+groupBy+ordem, param1, param2, visualizar, this, idOrgao,idExercicio,loginUsuario, rodapeRelatorio, param3);
			rpt.exibirRelatorio();
			fechar();
		}
		else{
			RptRRM rpt = new RptRRM(acesso, sql+where+cmd+groupBy+ordem, param1, param2, visualizar, this, idOrgao,idExercicio,loginUsuario, rodapeRelatorio, param3);
			rpt.exibirRelatorio();
			fechar();
		}

	}
	private void rdOrdDestinoActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void rdOrdDocumentoActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Enables the ordering radios only while the simplified listing is selected. Disabling them
	 * does not clear their selection, and ok reads isSelected regardless, so in the detailed
	 * report the last chosen option still becomes the secondary sort key.
	 */
	private void rdListagemActionPerformed(java.awt.event.ActionEvent evt) {
		if (rdListagem.isSelected())
		{
			//Se ele estiver selecionado desbloqueia as opções
			rdOrdDocumento.setEnabled(true);
			rdOrdData.setEnabled(true);
			rdOrdDestino.setEnabled(true);
			rdOrdRequerente.setEnabled(true);
			rdOrdSituacao.setEnabled(true);

		} else
		{
			//Se não estiver selecionado bloqueia as opções
			rdOrdDocumento.setEnabled(false);
			rdOrdData.setEnabled(false);
			rdOrdDestino.setEnabled(false);
			rdOrdRequerente.setEnabled(false);
			rdOrdSituacao.setEnabled(false);
		}
	}

	private void rdUsuarioActionPerformed(java.awt.event.ActionEvent evt) {

	}

	/**
	 * Builds three regions: a title strip at the top, a button bar at the bottom and the options
	 * body in the center, then packs the window. Ordering radios go into buttonGroup and status
	 * radios into buttonGroup2. buttonGroup1 receives no buttons, and rdListagem and rdUsuario are
	 * left ungrouped, so each of those two toggles independently.
	 */
	private void initComponents(){

		buttonGroup = new ButtonGroup();
		buttonGroup1 = new ButtonGroup();
		buttonGroup2 = new ButtonGroup();
		jPanel1 = new JPanel();
		labTitulo = new JLabel();
		jLabel2 = new JLabel();
		jLabel6 = new JLabel();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		btnCancelar = new JButton();
		btnImprimir = new JButton();
		jSeparator3 = new JSeparator();
		btnVisualizar = new JButton();
		pnlCorpo = new JPanel();
		ckPeriodo = new JCheckBox();
		ckRrm = new JCheckBox();
		txtRrm1 = new EddyNumericField();
		txtRrm2 = new EddyNumericField();
		jLabel1 = new JLabel();
		txtData1 = new EddyFormattedTextField();
		jLabel3 = new JLabel();
		txtData2 = new EddyFormattedTextField();
		jSeparator4 = new JSeparator();
		jSeparator1 = new JSeparator();
		rdUsuario = new JRadioButton();
		jSeparator5 = new JSeparator();
		rdTotal = new JRadioButton();
		rdParcial = new JRadioButton();
		rdExcluida = new JRadioButton();
		rdAberto = new JRadioButton();
		rdRecusada = new JRadioButton();
		jLabel4 = new JLabel();
		jSeparator6 = new JSeparator();
		jLabel5 = new JLabel();
		rdListagem = new JRadioButton();
		jLabel7 = new JLabel();
		rdOrdDocumento = new JRadioButton();
		rdOrdData = new JRadioButton();
		rdOrdRequerente = new JRadioButton();
		rdOrdDestino = new JRadioButton();
		rdOrdSituacao = new JRadioButton();
		rdTodas = new JRadioButton();
		jSeparator7 = new JSeparator();
		txtDestino = new JTextField();
		txtCodDestino = new EddyNumericField();
		jLabel8 = new JLabel();
		jSeparator8 = new JSeparator();
		jLabel9 = new JLabel();
		txtLoginUsuario = new JTextField();

		// Closing the window disposes it, which has the same effect as fechar.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Imprimir");

				jPanel1.setBackground(new Color(237, 237, 237));
				jPanel1.setPreferredSize(new Dimension(100, 65));

				labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
				labTitulo.setText("LISTAGEM DE RRM");

				jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
				jLabel2.setText("Selecione as opções para a impressão");

				// The icon is loaded from the classpath. If the resource is missing, getResource
				// returns null and the ImageIcon constructor fails while the dialog is being
				// built.
				jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png")));

				GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
				jPanel1.setLayout(jPanel1Layout);
				// In the title strip the flexible gap sits between the texts and the icon, so
				// extra width pushes the icon to the right edge.
				jPanel1Layout.setHorizontalGroup(
						jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1Layout.createSequentialGroup()
										.addContainerGap()
										.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
												.add(labTitulo)
												.add(jLabel2))
										.addPreferredGap(LayoutStyle.RELATED, 68, Short.MAX_VALUE)
										.add(jLabel6)
										.add(18, 18, 18))
				);
				jPanel1Layout.setVerticalGroup(
						jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1Layout.createSequentialGroup()
										.addContainerGap()
										.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
												.add(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(jPanel1Layout.createSequentialGroup()
														.add(labTitulo)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(jLabel2)))
										.addContainerGap())
				);

				getContentPane().add(jPanel1, BorderLayout.PAGE_START);

				jPanel2.setPreferredSize(new Dimension(100, 50));
				jPanel2.setLayout(new BorderLayout());

				jPanel4.setBackground(new Color(237, 237, 237));
				jPanel4.setOpaque(false);

				btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
				btnCancelar.setMnemonic('C');
				btnCancelar.setText("F5 - Cancelar");
				btnCancelar.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						btnCancelarActionPerformed(evt);
					}
				});

				btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12));
				btnImprimir.setMnemonic('O');
				btnImprimir.setText("F6 - Imprimir");
				btnImprimir.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						btnImprimirActionPerformed(evt);
					}
				});

				jSeparator3.setBackground(new Color(238, 238, 238));
				jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

				btnVisualizar.setFont(new java.awt.Font("Dialog", 0, 12));
				btnVisualizar.setMnemonic('O');
				btnVisualizar.setText("F7 - Visualizar");
				btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						btnVisualizarActionPerformed(evt);
					}
				});

				GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
				jPanel4.setLayout(jPanel4Layout);
				// The buttons are anchored to the trailing edge in the order Print, Preview,
				// Cancel, and the separator above them stretches across the full width.
				jPanel4Layout.setHorizontalGroup(
						jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
								.add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
										.addContainerGap(20, Short.MAX_VALUE)
										.add(btnImprimir)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnVisualizar)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnCancelar)
										.addContainerGap())
								.add(jSeparator3, GroupLayout.DEFAULT_SIZE, 361, Short.MAX_VALUE)
				);
				jPanel4Layout.setVerticalGroup(
						jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
								.add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
										.add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
												.add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
												.add(btnVisualizar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
												.add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
				);

				jPanel2.add(jPanel4, BorderLayout.CENTER);

				getContentPane().add(jPanel2, BorderLayout.SOUTH);

				pnlCorpo.setBackground(new Color(255, 255, 255));

				ckPeriodo.setBackground(new Color(250, 250, 250));
				ckPeriodo.setFont(new java.awt.Font("Dialog", 0, 11));
				ckPeriodo.setText("Período:");
				ckPeriodo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				ckRrm.setBackground(new Color(250, 250, 250));
				ckRrm.setFont(new java.awt.Font("Dialog", 0, 11));
				ckRrm.setText("Documento:");
				ckRrm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				ckRrm.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						ckRrmActionPerformed(evt);
					}
				});

				txtRrm1.setForeground(new Color(0, 0, 255));
				txtRrm1.setDecimalFormat("####");
				txtRrm1.setFont(new java.awt.Font("Dialog", 1, 11));
				// Integer-only entry keeps the document bounds whole numbers, which the
				// Integer.parseInt calls in ok need for the caption.
				txtRrm1.setIntegerOnly(true);
				txtRrm1.setName("");

				txtRrm2.setForeground(new Color(0, 0, 255));
				txtRrm2.setDecimalFormat("###");
				txtRrm2.setFont(new java.awt.Font("Dialog", 1, 11));
				txtRrm2.setIntegerOnly(true);
				txtRrm2.setName("");

				jLabel1.setText("à");

				txtData1.setForeground(new Color(0, 0, 255));
				txtData1.setFont(new java.awt.Font("Dialog", 1, 11));
				// The mask fixes two, two and four digits around slashes. This text goes to
				// Util.parseSqlDate for the query and into the period caption unchanged.
				txtData1.setMask("##/##/####");
				txtData1.setName("");

				jLabel3.setText("à");

				txtData2.setForeground(new Color(0, 0, 255));
				txtData2.setFont(new java.awt.Font("Dialog", 1, 11));
				txtData2.setMask("##/##/####");
				txtData2.setName("");

				jSeparator1.setBackground(new Color(239, 243, 231));
				jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

				rdUsuario.setBackground(new Color(250, 250, 250));
				rdUsuario.setFont(new java.awt.Font("Dialog", 0, 11));
				rdUsuario.setText("Somente RRMs do Usuário");
				rdUsuario.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				rdUsuario.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						rdUsuarioActionPerformed(evt);
					}
				});

				rdTotal.setBackground(new Color(250, 250, 250));
				buttonGroup2.add(rdTotal);
				rdTotal.setFont(new java.awt.Font("Dialog", 0, 11));
				rdTotal.setText("Entrega Total");
				rdTotal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdParcial.setBackground(new Color(250, 250, 250));
				buttonGroup2.add(rdParcial);
				rdParcial.setFont(new java.awt.Font("Dialog", 0, 11));
				rdParcial.setText("Entrega Parcial");
				rdParcial.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdExcluida.setBackground(new Color(250, 250, 250));
				buttonGroup2.add(rdExcluida);
				rdExcluida.setFont(new java.awt.Font("Dialog", 0, 11));
				rdExcluida.setText("Excluída");
				rdExcluida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdAberto.setBackground(new Color(250, 250, 250));
				buttonGroup2.add(rdAberto);
				rdAberto.setFont(new java.awt.Font("Dialog", 0, 11));
				rdAberto.setText("Em Aberto");
				rdAberto.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdRecusada.setBackground(new Color(250, 250, 250));
				buttonGroup2.add(rdRecusada);
				rdRecusada.setFont(new java.awt.Font("Dialog", 0, 11));
				rdRecusada.setText("Recusada");
				rdRecusada.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11));
				jLabel4.setText("Situação da RRM");

				jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11));
				jLabel5.setText("Opção de Impressão");

				rdListagem.setBackground(new Color(250, 250, 250));
				rdListagem.setFont(new java.awt.Font("Dialog", 0, 11));
				// Starting with the simplified listing selected keeps the ordering radios enabled
				// from the start, matching rdListagemActionPerformed.
				rdListagem.setSelected(true);
				rdListagem.setText("Listagem Simplificada");
				rdListagem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				rdListagem.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						rdListagemActionPerformed(evt);
					}
				});

				jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11));
				jLabel7.setText("Ordem de Impressão");

				rdOrdDocumento.setBackground(new Color(250, 250, 250));
				buttonGroup.add(rdOrdDocumento);
				rdOrdDocumento.setFont(new java.awt.Font("Dialog", 0, 11));
				// A default ordering is preselected so that ok always appends an ORDER BY.
				rdOrdDocumento.setSelected(true);
				rdOrdDocumento.setText("Documento");
				rdOrdDocumento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				rdOrdDocumento.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						rdOrdDocumentoActionPerformed(evt);
					}
				});

				rdOrdData.setBackground(new Color(250, 250, 250));
				buttonGroup.add(rdOrdData);
				rdOrdData.setFont(new java.awt.Font("Dialog", 0, 11));
				rdOrdData.setText("Data");
				rdOrdData.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdOrdRequerente.setBackground(new Color(250, 250, 250));
				buttonGroup.add(rdOrdRequerente);
				rdOrdRequerente.setFont(new java.awt.Font("Dialog", 0, 11));
				rdOrdRequerente.setText("Requerente");
				rdOrdRequerente.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdOrdDestino.setBackground(new Color(250, 250, 250));
				buttonGroup.add(rdOrdDestino);
				rdOrdDestino.setFont(new java.awt.Font("Dialog", 0, 11));
				rdOrdDestino.setText("Destino");
				rdOrdDestino.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				rdOrdDestino.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						rdOrdDestinoActionPerformed(evt);
					}
				});

				rdOrdSituacao.setBackground(new Color(250, 250, 250));
				buttonGroup.add(rdOrdSituacao);
				rdOrdSituacao.setFont(new java.awt.Font("Dialog", 0, 11));
				rdOrdSituacao.setText("Situação");
				rdOrdSituacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				rdTodas.setBackground(new Color(250, 250, 250));
				buttonGroup2.add(rdTodas);
				rdTodas.setFont(new java.awt.Font("Dialog", 0, 11));
				// "Todas" starts selected, so by default the report covers all five status codes.
				rdTodas.setSelected(true);
				rdTodas.setText("Todas");
				rdTodas.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

				txtDestino.setFont(new java.awt.Font("Dialog", 1, 11));
				// Leaving the name field starts a search by name, which fills or clears both
				// destination fields.
				txtDestino.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent evt) {
						txtDestinoFocusLost(evt);
					}
				});

				txtCodDestino.setDecimalFormat("");
				txtCodDestino.setFont(new java.awt.Font("Dialog", 1, 11));
				txtCodDestino.setIntegerOnly(true);
				txtCodDestino.setName("ID_FORNECEDOR");
				// Leaving the code field wipes both destination fields when the last lookup did
				// not find a destination.
				txtCodDestino.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent evt) {
						txtCodDestinoFocusLost(evt);
					}
				});
				txtCodDestino.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						txtCodDestinoActionPerformed(evt);
					}
				});
				// Each key release looks the typed code up again, so the name field tracks the
				// code as it is typed.
				txtCodDestino.addKeyListener(new java.awt.event.KeyAdapter() {
					@Override
					public void keyReleased(java.awt.event.KeyEvent evt) {
						txtCodDestinoKeyReleased(evt);
					}
				});

				jLabel8.setFont(new java.awt.Font("Dialog", 1, 11));
				jLabel8.setText("Informe o destino");

				jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
				jLabel9.setText("Informe o nome do usuário");

				txtLoginUsuario.setFont(new java.awt.Font("Dialog", 1, 11));
				txtLoginUsuario.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent evt) {
						txtLoginUsuarioFocusLost(evt);
					}
				});

				GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
				pnlCorpo.setLayout(pnlCorpoLayout);
				// The body stacks, from top to bottom: the print options, period and document
				// range, status, ordering, destination, and the user name field, with separators
				// between the groups.
				pnlCorpoLayout.setHorizontalGroup(
						pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
								.add(jSeparator4)
								.add(jSeparator1)
								.add(pnlCorpoLayout.createSequentialGroup()
										.addContainerGap()
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
												.add(GroupLayout.LEADING, pnlCorpoLayout.createSequentialGroup()
														.add(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(225, 225, 225))
												.add(GroupLayout.LEADING, pnlCorpoLayout.createSequentialGroup()
														.add(rdListagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(32, 32, 32)
														.add(rdUsuario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(43, 43, 43)))
								)
								.add(pnlCorpoLayout.createSequentialGroup()
										.addContainerGap()
										.add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(256, 256, 256))
								.add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
										.add(10, 10, 10)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
												.add(pnlCorpoLayout.createSequentialGroup()
														.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
																.add(rdAberto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(rdTodas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(20, 20, 20)))
														.add(32, 32, 32)
														.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
																.add(rdParcial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(rdTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(11, 11, 11)))
														.add(18, 18, 18)
														.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
																.add(rdRecusada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(rdExcluida, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(10, 10, 10)))
														.add(65, 65, 65))
												.add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
														.add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(138, 138, 138))
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
																				.add(rdOrdDocumento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.add(pnlCorpoLayout.createSequentialGroup()
																						.add(rdOrdData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.add(32, 32, 32)))
																		.add(32, 32, 32)
																		.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
																				.add(pnlCorpoLayout.createSequentialGroup()
																						.add(rdOrdDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.add(42, 42, 42)
																						.add(rdOrdSituacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																				.add(pnlCorpoLayout.createSequentialGroup()
																						.add(rdOrdRequerente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.add(81, 81, 81))
																		)
																)
														)
														.add(84, 84, 84)
												)
										)
										.addContainerGap()
								)
								.add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
												.add(jSeparator6)
												.add(GroupLayout.LEADING, jSeparator5)
												.add(GroupLayout.LEADING, pnlCorpoLayout.createSequentialGroup()
														.add(14, 14, 14)
														.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(ckRrm, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(txtRrm1, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(jLabel1)
																		.add(8, 8, 8)
																		.add(txtRrm2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
																.add(pnlCorpoLayout.createSequentialGroup()
																		.add(ckPeriodo, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(txtData1, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(jLabel3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(txtData2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)))
														.add(0, 0, Short.MAX_VALUE))
												.add(GroupLayout.LEADING, jSeparator7))
										.addContainerGap())
								.add(pnlCorpoLayout.createSequentialGroup()
										.addContainerGap()
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
												.add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
														.add(txtCodDestino, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(txtDestino))
												.add(pnlCorpoLayout.createSequentialGroup()
														.add(jLabel8)
														.add(0, 0, Short.MAX_VALUE)))
										.addContainerGap())
								.add(jSeparator8)
								.add(pnlCorpoLayout.createSequentialGroup()
										.addContainerGap()
										.add(jLabel9)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.add(pnlCorpoLayout.createSequentialGroup()
										.addContainerGap()
										.add(txtLoginUsuario)
										.addContainerGap())
				);
				// The vertical sequence matches the horizontal groups. The date and document
				// fields share baselines with their check boxes, and the fixed gaps keep the rows
				// spaced consistently.
				pnlCorpoLayout.setVerticalGroup(
						pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
								.add(pnlCorpoLayout.createSequentialGroup()
										.add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel5, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(rdListagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdUsuario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.add(21, 21, 21)
										.add(jSeparator4, GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
												.add(pnlCorpoLayout.createSequentialGroup()
														.add(7, 7, 7)
														.add(jLabel3, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE))
												.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(txtData1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(txtData2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(ckPeriodo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
												.add(pnlCorpoLayout.createSequentialGroup()
														.addPreferredGap(LayoutStyle.UNRELATED)
														.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
																.add(txtRrm1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(txtRrm2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(ckRrm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
												.add(pnlCorpoLayout.createSequentialGroup()
														.add(18, 18, 18)
														.add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										.add(13, 13, 13)
										.add(jSeparator5, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel4)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(rdTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdTodas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdRecusada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(rdParcial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdAberto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdExcluida, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jSeparator6, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel7)
										.add(15, 15, 15)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(rdOrdDocumento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdOrdDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(rdOrdSituacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
												.add(rdOrdData, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
												.add(rdOrdRequerente, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(jLabel8)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(txtDestino, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
												.add(txtCodDestino, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jSeparator8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel9)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(txtLoginUsuario, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
										.add(16, 16, 16))
				);

				// The options body takes the center region, so it gets any height left between the
				// title strip and the button bar.
				getContentPane().add(pnlCorpo, BorderLayout.CENTER);

		// pack sizes the dialog to the preferred sizes the group layouts computed, so the window
		// needs no fixed size.
		pack();
	}

// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JButton btnCancelar;
private javax.swing.JButton btnImprimir;
private javax.swing.JButton btnVisualizar;
private javax.swing.ButtonGroup buttonGroup;
private javax.swing.ButtonGroup buttonGroup1;
private javax.swing.ButtonGroup buttonGroup2;
private javax.swing.JCheckBox ckPeriodo;
private javax.swing.JCheckBox ckRrm;
private javax.swing.JLabel jLabel1;
private javax.swing.JLabel jLabel2;
private javax.swing.JLabel jLabel3;
private javax.swing.JLabel jLabel4;
private javax.swing.JLabel jLabel5;
private javax.swing.JLabel jLabel6;
private javax.swing.JLabel jLabel7;
private javax.swing.JLabel jLabel8;
private javax.swing.JLabel jLabel9;
private javax.swing.JPanel jPanel1;
private javax.swing.JPanel jPanel2;
private javax.swing.JPanel jPanel4;
private javax.swing.JSeparator jSeparator1;
private javax.swing.JSeparator jSeparator3;
private javax.swing.JSeparator jSeparator4;
private javax.swing.JSeparator jSeparator5;
private javax.swing.JSeparator jSeparator6;
private javax.swing.JSeparator jSeparator7;
private javax.swing.JSeparator jSeparator8;
private javax.swing.JLabel labTitulo;
private javax.swing.JPanel pnlCorpo;
private javax.swing.JRadioButton rdAberto;
private javax.swing.JRadioButton rdExcluida;
private javax.swing.JRadioButton rdListagem;
private javax.swing.JRadioButton rdOrdData;
private javax.swing.JRadioButton rdOrdDestino;
private javax.swing.JRadioButton rdOrdDocumento;
private javax.swing.JRadioButton rdOrdRequerente;
private javax.swing.JRadioButton rdOrdSituacao;
private javax.swing.JRadioButton rdParcial;
private javax.swing.JRadioButton rdRecusada;
private javax.swing.JRadioButton rdTodas;
private javax.swing.JRadioButton rdTotal;
private javax.swing.JRadioButton rdUsuario;
private componente.EddyNumericField txtCodDestino;
private componente.EddyFormattedTextField txtData1;
private componente.EddyFormattedTextField txtData2;
private javax.swing.JTextField txtDestino;
private javax.swing.JTextField txtLoginUsuario;
private componente.EddyNumericField txtRrm1;
private componente.EddyNumericField txtRrm2;


	/**
	 * Connection and identifiers from the constructor. ok uses them for the base filter and the
	 * user query, and the destination lookups use acesso.
	 */
	private Acesso acesso;
	private int idEstoque, idExercicio;
	/**
	 * loginUsuario starts as the caller's login but can be replaced by ok's user-name lookup.
	 */
	private String idOrgao, loginUsuario;
	private String rodapeRelatorio;
// End of variables declaration//GEN-END:variables

	protected void eventoF5()
	{
		// F5 behaves like the Cancel button.
		fechar();
	}

	protected void eventoF6()
	{
		// F6 prints, the same as the Print button.
		ok(false);
	}

	protected void eventoF7()
	{
		// F7 previews, the same as the Preview button.
		ok(true);
	}

	/**
	 * Searches for a destination by the typed name. The search runs even when the field is empty,
	 * and its result decides what both fields show.
	 */
	private void txtDestinoFocusLost(FocusEvent evt) {
		buscarDestino(txtDestino.getText());

	}

	/**
	 * Depends on the flag left by the most recent lookup. For example, typing the code 999 with no
	 * matching destination sets the flag to false, so leaving the field clears 999 and the empty
	 * name.
	 */
	private void txtCodDestinoFocusLost(FocusEvent evt) {
		if (!destino_encontrado) {
			txtCodDestino.setText("");
			txtDestino.setText("");
		}
	}

	private void txtCodDestinoActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Util.isInteger guards the parseInt call. On empty or non-numeric text only the name is
	 * cleared and destino_encontrado keeps its previous value.
	 */
	private void txtCodDestinoKeyReleased(java.awt.event.KeyEvent evt) {
		if (Util.isInteger(txtCodDestino.getText())) {
			txtDestino.setText(buscarDestino(Integer.parseInt(txtCodDestino.getText())));
		} else {
			txtDestino.setText("");
		}
	}

	private void txtLoginUsuarioFocusLost(FocusEvent evt) {

	}

	private void ckRrmActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Returns the destination name for the code, or an empty string when the lookup gives null,
	 * and records which case occurred in destino_encontrado. The lookup is scoped by
	 * Global.id_estoque.
	 */
	private String buscarDestino(int id_destino)
	{
		String saida = Funcao.buscarNomeDestino(acesso, id_destino, Global.id_estoque);
		if(saida != null)
		{
			destino_encontrado = true;

			return saida;
		}
		else
		{
			destino_encontrado = false;
			return "";
		}
	}

	/**
	 * Searches for a destination by name under the title "Destinos similares". A non-null result
	 * puts the code and name into the two fields and sets the flag. A null result clears both
	 * fields and resets the flag.
	 */
	private void buscarDestino(String nome)
	{
		String[] destino = Funcao.buscarDestino(acesso, nome, "Destinos similares", Global.id_estoque);

		if(destino != null)
		{
			destino_encontrado = true;
			txtCodDestino.setText(destino[0]);
			txtDestino.setText(destino[1]);
		}
		else
		{
			destino_encontrado = false;
			txtCodDestino.setText("");
			txtDestino.setText("");
		}
	}

	}
