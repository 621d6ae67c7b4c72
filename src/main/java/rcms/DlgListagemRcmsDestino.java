/*
 * Shows a modal dialog where the user picks filters for a report of requisitions totalled per
 * destination, then builds the report's SQL and hands it to RptListagemRcmsDestinoTotalizado. The
 * constructor lays out the controls, then fills the destination combo from the database through
 * the Acesso connection. The buttons and the F5, F6 and F7 hotkeys all lead to fechar or ok. ok
 * joins a base query, a WHERE clause on Global.Orgao.id and Global.exercicio, optional filter
 * lines taken from the checked boxes and the combo, and a GROUP BY. It runs that query once to
 * make sure it returns a row, then disposes the dialog and emits the report as a preview or a
 * print.
 */
package rcms;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptListagemRcmsDestinoTotalizado;

public class DlgListagemRcmsDestino extends HotkeyDialog 
{
	private JButton btnVisualizar;
	/**
	 * Holds only rdTodos, which starts selected; ok checks the selection through this group rather
	 * than through the button itself.
	 */
	private ButtonGroup buttonGroup;
	private JButton btnImprimir;
	private JButton btnCancelar;
	private JCheckBox ckFicha;
	private JCheckBox ckPeriodo;
	private JCheckBox ckRcms;
	/**
	 * Each item is a CampoValor whose id is the destination id; index -1 means no destination
	 * filter is applied.
	 */
	private JComboBox txtDestino;
	private JSeparator jSeparator3;
	private JSeparator jSeparator4;
	private EddyNumericField txtFicha1;
	private EddyNumericField txtFicha2;
	private EddyFormattedTextField txtData1;
	private EddyFormattedTextField txtData2;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel6;
	private JLabel labTitulo;
	private JPanel jPanel1;
	private JPanel pnlCorpo;
	private EddyNumericField txtRcms1;
	private EddyNumericField txtRcms2;
	private JLabel jLabel13;	
	
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JRadioButton rdTodos;
	private JSeparator jSeparator1;

	/**
	 * Connection provider passed in by the caller, used both to fill the combo and to run the
	 * emptiness check in ok; it is also passed on to the report.
	 */
	private Acesso acesso;
	
	/**
	 * Builds three regions on the content pane: a title header at the top, a button bar at the
	 * bottom and the filter body in the centre, then packs the dialog to fit them.
	 */
	private void initComponents() {

		buttonGroup = new ButtonGroup();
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
		ckRcms = new JCheckBox();
		txtRcms1 = new EddyNumericField();
		txtRcms2 = new EddyNumericField();
		jLabel1 = new JLabel();
		txtData1 = new EddyFormattedTextField();
		jLabel3 = new JLabel();
		txtData2 = new EddyFormattedTextField();
		rdTodos = new JRadioButton();
		jSeparator4 = new JSeparator();
		jSeparator1 = new JSeparator();
		ckFicha = new JCheckBox();
		txtFicha1 = new EddyNumericField();
		jLabel4 = new JLabel();
		txtFicha2 = new EddyNumericField();
		jLabel13 = new JLabel();
		txtDestino = new JComboBox<>();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Imprimir");

		jPanel1.setBackground(new java.awt.Color(237, 237, 237));
		jPanel1.setPreferredSize(new Dimension(100, 65));

		labTitulo.setFont(new Font("Dialog", 1, 14));
		labTitulo.setText("LISTAGEM DE RCMS POR DESTINO TOTALIZADO");

		jLabel2.setFont(new Font("Dialog", 0, 12));
		jLabel2.setText("Selecione as opções para a impressão");

		jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/imprimir_48.png"))); // NOI18N

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// The title and subtitle stack on the left while a stretchable gap pushes the print icon
		// to the right edge.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().add(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel6)
						.addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().addContainerGap().add(
						jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
								jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(12, 12, 12)));

		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

		jPanel2.setPreferredSize(new Dimension(100, 50));
		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel4.setBackground(new Color(237, 237, 237));
		jPanel4.setOpaque(false);

		btnCancelar.setFont(new Font("Dialog", 0, 12));
		btnCancelar.setMnemonic(KeyEvent.VK_C);
		btnCancelar.setText("F5 - Cancelar");
		// Each button handler only forwards to a private method, so the button and its hotkey
		// override share one action.
		btnCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		btnImprimir.setFont(new Font("Dialog", 0, 12));
		btnImprimir.setMnemonic('O');
		btnImprimir.setText("F6 - Imprimir");
		btnImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnImprimirActionPerformed(evt);
			}
		});

		jSeparator3.setBackground(new Color(238, 238, 238));
		jSeparator3.setForeground(new Color(183, 206, 228));

		btnVisualizar.setFont(new Font("Dialog", 0, 12));
		btnVisualizar.setMnemonic(KeyEvent.VK_O);
		btnVisualizar.setText("F7 - Visualizar");
		btnVisualizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnVisualizarActionPerformed(evt);
			}
		});

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// A container gap of at least 62 that can grow right-aligns the three buttons, with the
		// separator spanning the full width above them.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
				jPanel4Layout.createSequentialGroup().addContainerGap(62, Short.MAX_VALUE).add(btnImprimir).addPreferredGap(LayoutStyle.RELATED).add(btnVisualizar).addPreferredGap(
						LayoutStyle.RELATED).add(btnCancelar).addContainerGap()).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
				jPanel4Layout.createSequentialGroup().add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
						jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnVisualizar,
								GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

		jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);
		getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

		pnlCorpo.setBackground(new Color(255, 255, 255));

		ckPeriodo.setBackground(new Color(250, 250, 250));
		ckPeriodo.setFont(new Font("Dialog", 0, 11));
		ckPeriodo.setText("Período:");
		ckPeriodo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		ckRcms.setBackground(new Color(250, 250, 250));
		ckRcms.setFont(new Font("Dialog", 0, 11));
		ckRcms.setText("Número :");
		ckRcms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		txtRcms1.setForeground(new Color(0, 0, 255));
		// The patterns and setIntegerOnly limit these fields to whole numbers, which ok later
		// reads back through getText and getDoubleValue.
		txtRcms1.setDecimalFormat("####");
		txtRcms1.setFont(new Font("Dialog", 1, 11));
		txtRcms1.setIntegerOnly(true);
		txtRcms1.setName(""); // NOI18N

		txtRcms2.setForeground(new Color(0, 0, 255));
		txtRcms2.setDecimalFormat("###");
		txtRcms2.setFont(new Font("Dialog", 1, 11));
		txtRcms2.setIntegerOnly(true);
		txtRcms2.setName(""); // NOI18N

		jLabel1.setText("à");

		txtData1.setForeground(new Color(0, 0, 255));
		txtData1.setFont(new Font("Dialog", 1, 11));
		// The dd/mm/yyyy-style mask gives ok text in a fixed shape to pass to Util.parseSqlDate
		// and to echo into the title.
		txtData1.setMask("##/##/####");
		txtData1.setName(""); // NOI18N

		jLabel3.setText("à");

		txtData2.setForeground(new Color(0, 0, 255));
		txtData2.setFont(new Font("Dialog", 1, 11));
		txtData2.setMask("##/##/####");
		txtData2.setName(""); // NOI18N

		rdTodos.setBackground(new Color(250, 250, 250));
		// Being the group's only button, rdTodos cannot be turned off through the UI once it is
		// selected here.
		buttonGroup.add(rdTodos);
		rdTodos.setFont(new Font("Dialog", 0, 11));
		rdTodos.setSelected(true);
		rdTodos.setText("Todas as requisições");
		rdTodos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		jSeparator1.setBackground(new Color(239, 243, 231));
		jSeparator1.setForeground(new Color(183, 206, 228));

		ckFicha.setBackground(new Color(250, 250, 250));
		ckFicha.setFont(new Font("Dialog", 0, 11));
		ckFicha.setText("Ficha :");
		ckFicha.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		txtFicha1.setForeground(new Color(0, 0, 255));
		txtFicha1.setDecimalFormat("####");
		txtFicha1.setFont(new Font("Dialog", 1, 11));
		txtFicha1.setIntegerOnly(true);
		txtFicha1.setName(""); // NOI18N

		jLabel4.setText("à");

		txtFicha2.setForeground(new Color(0, 0, 255));
		txtFicha2.setDecimalFormat("####");
		txtFicha2.setFont(new Font("Dialog", 1, 11));
		txtFicha2.setIntegerOnly(true);
		txtFicha2.setName(""); // NOI18N

		jLabel13.setFont(new Font("Dialog", 0, 11));
		jLabel13.setText("Destino:");

		txtDestino.setBackground(new Color(251, 251, 251));
		txtDestino.setFont(new Font("Dialog", 1, 11));
		txtDestino.setForeground(new Color(255, 0, 0));
		txtDestino.setName("ID_FICHA"); 
		txtDestino.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				txtDestinoActionPerformed(evt);
			}
		});
		txtDestino.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				txtDestinoKeyPressed(evt);
			}
		});

		GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
		pnlCorpo.setLayout(pnlCorpoLayout);
		// The ficha fields share the column after ckRcms with the number fields, so both ranges
		// line up under each other while ckFicha sits alone at the left.
		pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator1, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE).add(
				pnlCorpoLayout.createSequentialGroup().addContainerGap().add(
						pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
								.add(pnlCorpoLayout.createSequentialGroup().add(rdTodos).add(18, 272, Short.MAX_VALUE))
								.add(pnlCorpoLayout.createSequentialGroup().add(jLabel13).add(0, 0, Short.MAX_VALUE))
								.add(pnlCorpoLayout.createSequentialGroup()
										.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
												.add(txtDestino, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(jSeparator4, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
												.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
														.add(pnlCorpoLayout.createSequentialGroup().add(ckPeriodo).addPreferredGap(LayoutStyle.RELATED).add(txtData1,
																GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel3).addPreferredGap(LayoutStyle.RELATED).add(
																		txtData2, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
														.add(pnlCorpoLayout.createSequentialGroup().add(ckRcms).addPreferredGap(LayoutStyle.RELATED)
																.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
																		.add(pnlCorpoLayout.createSequentialGroup().add(txtFicha1, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE))
																		.add(pnlCorpoLayout.createSequentialGroup().add(txtRcms1, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addPreferredGap(
																				LayoutStyle.RELATED).add(jLabel1)))
																.addPreferredGap(LayoutStyle.RELATED)
																.add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(txtFicha2, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).add(txtRcms2, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
														.add(ckFicha)))
										.addContainerGap()))));
		// Rows run top to bottom: radio, separator, period, number range, ficha range, destination
		// label and combo, with each filter row aligned on its baseline.
		pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(
				pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).add(9, 9, 9).add(rdTodos).addPreferredGap(LayoutStyle.RELATED).add(
						jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
								pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckPeriodo).add(txtData1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel3)
										.add(txtData2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
												pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckRcms).add(txtRcms1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(
														jLabel1).add(txtRcms2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
																pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(ckFicha).add(txtFicha1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel4).add(
																		txtFicha2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
																				jLabel13).addPreferredGap(LayoutStyle.UNRELATED).add(txtDestino, GroupLayout.PREFERRED_SIZE, 25,
																						GroupLayout.PREFERRED_SIZE).addContainerGap(19, Short.MAX_VALUE)));

		getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

		// pack must come after every region is added so that the dialog takes its size from the
		// layouts above.
		pack();
	}

	private void btnVisualizarActionPerformed(ActionEvent evt) {
		ok(true);
	}

	private void btnCancelarActionPerformed(ActionEvent evt) {
		fechar();
	}

	private void btnImprimirActionPerformed(ActionEvent evt) {
		ok(false);
	}

	private void txtDestinoActionPerformed(ActionEvent evt) {
	}

	private void txtDestinoKeyPressed(KeyEvent evt) {
	}

	@Override
	protected void eventoF5() {
		fechar();
	}

	@Override
	protected void eventoF6() {
		ok(false);
	}

	@Override
	protected void eventoF7() {
		ok(true);
	}

 
	/**
	 * Order matters: initComponents must create txtDestino and acesso must be set before
	 * preencherDestino uses both.
	 */
	public DlgListagemRcmsDestino(Frame parent, Acesso acesso) {
		// The true flag makes the dialog modal, so the parent frame is blocked until the dialog is
		// disposed.
		super(parent, true);
		initComponents();
		this.acesso = acesso;
		setLocationRelativeTo(this);
		preencherDestino();
	}
	
	private void fechar() {
		dispose();
	}
	 
	private void ok(boolean visualizar) {
		// Starts with a newline so it follows the joins cleanly; every later filter begins with
		// AND so it chains onto this clause.
		String where = "\nWHERE R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND R.ID_EXERCICIO = " + Global.exercicio + '\n' ;
		String cmd = "";
		String titulo="";		
		
		// The join keeps only item rows flagged VENCEDOR = 'S'. count(*) therefore counts joined
		// item rows, so a requisition with three winning items adds 3 to NUM_RCMS, and VALOR sums
		// those items.
		String sql = "select D.ID_DESTINO, D.NOME, count(*) as NUM_RCMS, sum(RI.VALOR) as VALOR from RCMS R\n" +
			     "inner join RCMS_FORNECE_ITEM RI on RI.ID_RCMS = R.ID_RCMS and RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO and RI.VENCEDOR = 'S'\n" +
				"inner join ESTOQUE_DESTINO D on D.ID_DESTINO = R.ID_DESTINO\n";
			   
		// When the radio is selected this resets cmd and sets the base title; every other filter
		// appends to both strings.
		if (buttonGroup.isSelected(rdTodos.getModel())) {//listar todas rcms
			 cmd = "AND R.EXCLUIDA = 'N'\n";
			 titulo = "LISTAGEM GERAL DE RCMS POR DESTINO TOTALIZADO ";
		} 
		
		if (ckPeriodo.isSelected()) {
			
			// Both ends come straight from the masked fields; the title shows the raw text the
			// user typed rather than the parsed dates.
			cmd += "AND R.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText()) + " AND " + Util.parseSqlDate(txtData2.getText()) + '\n';
			titulo += " - PERÍODO DE " + txtData1.getText() + " À " + txtData2.getText();
		}
		
		// The combo stays at -1 after preencherDestino until the user picks an item. Picking the
		// item labelled "3 - X" gives getId "3", and that adds a filter on destination 3.
		if (txtDestino.getSelectedIndex() != -1) {
			
		    int id_destino = new Integer(((CampoValor) txtDestino.getSelectedItem()).getId());
			cmd += " and d.id_destino = "+id_destino;
		}
		
		if (ckRcms.isSelected()) {

			try {
				// A reversed or half-empty range ends ok with no message and no report, leaving
				// the dialog open. For example, 12 to 5 gives 12 > 5, so the method returns here.
				if ((txtRcms1.getDoubleValue() > txtRcms2.getDoubleValue())
						|| (txtRcms1.getText().length() == 0)
						|| (txtRcms2.getText().length() == 0)) {
					return;
				}
				cmd += "AND R.ID_RCMS BETWEEN " + Util.parseSqlInt(txtRcms1.getText()) + " AND " + Util.parseSqlInt(txtRcms2.getText()) + '\n';
				titulo += " - RCMS " + Util.formatar("0000", Integer.parseInt(txtRcms1.getText())) + " A " + Util.formatar("0000", Integer.parseInt(txtRcms2.getText()));
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}
		
		// Unlike the number range, this range is not checked for order or emptiness before it is
		// added to the query.
		if (ckFicha.isSelected()) {
			cmd += "\nAND R.ID_FICHA BETWEEN " + Util.parseSqlInt(txtFicha1.getText()) + " AND " + Util.parseSqlInt(txtFicha2.getText());
			titulo += " - FICHA " + txtFicha1.getText() + " À " + txtFicha2.getText();
		}
       
		// verificar se tem pagina no relatorio
		Connection c = acesso.getConexao();
		// Positions 1 and 2 refer to D.ID_DESTINO and D.NOME in the select list, giving one row
		// per destination sorted by name.
		String groupBy = "\ngroup by 1, 2\norder by 2";
		try {
			ResultSet rs = c.createStatement().executeQuery((sql+where+cmd+groupBy));
			if (!rs.next()){
				// Returning here keeps the dialog open, so the user can change the filters and try
				// again.
				Util.mensagemErro("O relatório não contém páginas");
				return;
			}
		} catch (SQLException ex) {
			// A query error is only logged; execution then falls through and still builds and
			// emits the report.
			Logger.getLogger(DlgListagemRcmsDestino.class.getName()).log(Level.SEVERE, null, ex);
		}		
		
		// The title and SQL are passed as built strings, so the report shows the same filters and
		// rows that the check above found.
		RptListagemRcmsDestinoTotalizado rpt = new RptListagemRcmsDestinoTotalizado(this, acesso, titulo, sql+where+cmd + groupBy);

		try {
			// The dialog is disposed before emitting, so it is already closed while the report is
			// previewed or printed; the boolean picks preview (true, F7) or print (false, F6).
			dispose();
			rpt.emitir(visualizar);
		} catch (Exception ex) {
			Util.erro("Falha ao emitir relatório.", ex);
		}
	}
	
    
    //preenche o combo destino 
    public void preencherDestino() {
		
    	// Lists only destinations linked to the current Global.id_estoque through
    	// ESTOQUE_DESTINO_ALMOXARIFADO, sorted by name.
    	String sql = " SELECT D.ID_DESTINO, D.NOME FROM ESTOQUE_DESTINO D " + 
				" INNER JOIN ESTOQUE_DESTINO_ALMOXARIFADO DA ON DA.ID_DESTINO = D.ID_DESTINO " +
				" WHERE DA.ID_ESTOQUE = " + Global.id_estoque + " ORDER BY D.NOME";
		
		Vector v = acesso.getMatrizPura(sql);
		for (int i = 0; i < v.size(); i++) {
			Object[] lin = (Object[]) v.get(i);
			// Each row (id, name) becomes a label "id - name", and the id is stored separately so
			// that ok can parse it back into an int.
			txtDestino.addItem(new CampoValor(lin[0].toString() + " - "+ lin[1] , lin[0].toString()));//concatena id do destino
																									  //com nome do destino
		}
		// Clears the automatic selection of the first added item, so by default no destination
		// filter is added.
		txtDestino.setSelectedIndex(-1);
	}
    
}
