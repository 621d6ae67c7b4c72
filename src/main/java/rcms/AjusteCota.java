/*
 * Swing panel for editing monthly quota adjustments: one grid row per expense ficha of the current
 * órgão and exercício, and one column per month. Loading runs on a background thread that adds
 * rows on the event thread, and it keeps the chaves list in step with the rows, one ficha id per
 * row index. Clicking a cell or releasing a key in the table stores that cell's ficha and month in
 * edicao and shows the month's quota and balance in the bottom labels. When a month edit stops,
 * salvar writes the typed value for the ficha and month held in edicao, so a selection must come
 * before the edit is saved.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.EddyDataSource;
import componente.EddyNumericField;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The constructor sets up the components; after that, all work happens in table listeners and in
 * the loader thread.
 */
public class AjusteCota extends JPanel{

    private Acesso acesso;
    /**
     * The same EddyTableModel instance that initComponents installs on tblPrincipal; the loader
     * thread and the editor both change it.
     */
    private EddyTableModel dadosTabela;
    /**
     * Invoked only by the Fechar button; it may be null, and then closing does nothing.
     */
    private Callback callback;
    /**
     * Row-parallel list of ficha ids: index n holds the ID_FICHA shown in model row n, read by
     * tblPrincipalKeyReleased to find which ficha a selection refers to.
     */
    private ArrayList chaves = new ArrayList(100);

    /**
     * Key of the cell most recently selected; salvar reads both fields to build the row it inserts
     * or updates.
     */
    private class Edicao{

        private int id_ficha;
        private int mes;

        public int getId_ficha() {
            return id_ficha;
        }

        public void setId_ficha(int id_ficha) {
            this.id_ficha = id_ficha;
        }

        public int getMes() {
            return mes;
        }

        public void setMes(int mes) {
            this.mes = mes;
        }
        
    }

    /**
     * One shared instance that each selection overwrites, so a save always targets the last
     * selected cell rather than the cell whose editor fired.
     */
    private Edicao edicao = new Edicao();

    /**
     * The order matters: initComponents creates tblPrincipal with an empty model,
     * iniciarTabelaPrincipal adds the 13 columns to it, and only then can preencherTabela fill
     * cells 0 to 12 of each row.
     */
    public AjusteCota(Acesso acesso, Callback callback) {
        
        this.acesso = acesso;
        this.callback = callback;
        
        initComponents();
        iniciarTabelaPrincipal();
        preencherTabela();
        
    }

    /**
     * Reloads the whole grid on a separate thread so that the queries run off the caller's thread.
     * The rows are rebuilt from scratch on each run. The model and chaves are changed only on the
     * event thread, one whole row at a time, so a click while loading sees each row with its key.
     */
    private class ThreadPreencherTabela extends Thread{

        @Override
        public void run() {
            
            // Only fichas with a non-zero, non-null VL_COTA for the global órgão and exercício
            // become rows; fichas without a quota are never shown.
            String sql = "select FD.ID_FICHA, D.NOME from CONTABIL_FICHA_DESPESA FD\n" +
                            "inner join CONTABIL_DESPESA D on D.ID_REGDESPESA = FD.ID_REGDESPESA\n" +
                            "where FD.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+" and FD.ID_EXERCICIO = "+Global.exercicio+" and FD.VL_COTA <> 0.00 and FD.VL_COTA is not null ";
            // The connection stays open until the finally block, and the row runnables use it too;
            // this works because invokeAndWait blocks this thread until each runnable ends.
            Connection c = acesso.novaTransacao();
            try{
                // Waiting here makes the clear finish on the event thread before any new row can
                // be added, so old rows and keys never mix with new ones.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        dadosTabela.clearRows(false);
                        chaves.clear();
                    }
                });
                c.setReadOnly(true);
                ResultSet qry = c.createStatement().executeQuery(sql);
                // Counts rows from 0; since the model was just cleared, posicao equals the model
                // row index that addRow creates.
                int linha = 0;
                while (qry.next()){
                    final int ficha = qry.getInt(1), posicao = linha++;
                    final String nome = qry.getString(2);
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            EddyTableModel.Row r = dadosTabela.addRow(false);
                            //alternar cor das linhas
                            if (posicao % 2 != 0){
                                r.setRowBackground(Color.LIGHT_GRAY);
                            } else {
                                r.setRowBackground(new Color(230, 230, 230));
                            }
                            r.setCellData(0, Util.formatar("000", ficha)+" - "+nome);
                            // Byte i is both the model column and the month number, 1 to 12; each
                            // cell is made editable and filled with one adjustment lookup, so a
                            // row costs 12 calls on the event thread.
                            for (byte i=1; i<=12; i++){
                                dadosTabela.getCellAt(posicao, i).setEditable(true);
                                double vl = Funcao.getAjusteCotaRcms(c, Global.Orgao.id, Global.exercicio, ficha, i);
                                dadosTabela.setValueAt(Util.parseSqlToBrFloat(vl), posicao, i);
                            }
                            // addRow(false) and setValueAt add no insert event of their own, so
                            // the table is told once, after all 13 cells are set.
                            dadosTabela.fireTableRowsInserted(posicao, posicao);
                            // Each key is added with its row, so chaves.get(row) gives the
                            // ID_FICHA of that table row. Both lists are cleared together at the
                            // start of run().
                            chaves.add(ficha);
                        }
                    });
                }
                qry.getStatement().close();                                
            } catch (SQLException | InterruptedException | InvocationTargetException ex){
                Util.erro("Falha ao preencher fichas.", ex);
            }finally{
                // A failed close is only printed, so it does not hide an error that was already
                // shown.
                try{ c.close(); } catch (SQLException ex){ ex.printStackTrace(); }
            }
        
        }

    }
    
    /**
     * Saves textoValor as the adjustment for the ficha and month in edicao, choosing insert or
     * update by whether a row with that key already exists, then refreshes both labels.
     */
    private void salvar(String textoValor){

        // Each entry is a {column, SQL literal} pair, the form Util.montarInsert and
        // Util.montarUpdate take; the same list serves both paths.
        ArrayList dados = new ArrayList();
        String[] campo = new String[]{"ID_FICHA", Util.parseSqlInt(edicao.getId_ficha())};
        dados.add(campo);
        campo = new String[]{"MES", Util.parseSqlInt(edicao.getMes())};
        dados.add(campo);
        campo = new String[]{"ID_ORGAO", Util.parseSqlStr(Global.Orgao.id)};
        dados.add(campo);
        campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(Global.exercicio)};
        dados.add(campo);
        campo = new String[]{"VALOR", Util.parseSqlFloat(textoValor)};
        dados.add(campo);

        // The quota is read before the write below, so vlCota reflects the stored state from
        // before this save.
        double[] vlCota = Funcao.getCotaRcms(acesso.getConexao(), Global.Orgao.id, Global.exercicio, edicao.getId_ficha(), edicao.getMes(), true, null);
        lblVlCota.setText(Util.parseSqlToBrFloat(vlCota[0]));
        // Balance equals quota minus vlCota[1] minus the new value, e.g. 1000 - 200 - 50 = 750.
        double vlMes =  vlCota[0] - vlCota[1] - Util.parseBrStrToDouble(textoValor);
        String sql;

        // Despite its name, this first holds a count query over the full key: ficha, órgão,
        // exercício and month.
        String where = "select count(*) from RCMS_AJUSTE_COTA where ID_FICHA = "+edicao.getId_ficha()+
                        " and ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+
                        " and ID_EXERCICIO = "+Global.exercicio+
                        " and MES = "+edicao.getMes();
        EddyDataSource.Query qry = acesso.newQuery(where);
        qry.next();
        // Count 0 means no adjustment is stored for this key yet.
        if (qry.getInt(1) == 0){    //nao existe ajuste para essa cota
            sql = Util.montarInsert(dados, "RCMS_AJUSTE_COTA");
        }else{                      //ja existe registro de ajuste de cota
            //update
            where = "ID_FICHA = "+edicao.getId_ficha()+
                        " and ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+
                        " and ID_EXERCICIO = "+Global.exercicio+
                        " and MES = "+edicao.getMes();
            sql = "select VALOR from RCMS_AJUSTE_COTA where "+where;
            EddyDataSource.Query qryAjuste = acesso.newQuery(sql);
            qryAjuste.next();
            // The stored VALOR, read before it is overwritten, is added back: with an old value of
            // 30 the example above becomes 750 + 30 = 780.
            vlMes = vlMes + qryAjuste.getDouble(1);
            sql = Util.montarUpdate(dados, "RCMS_AJUSTE_COTA", where);
        }

        // The generated statement goes to standard output on every save.
        System.out.println(sql);
        // A failed statement only shows an error; the labels are still updated below as if the
        // save had succeeded.
        if (!acesso.executarSQL(sql)){
            Util.erro("Falha ao salvar.", acesso.getUltimaMensagem());
        }
        lblVlMes.setText(Util.parseSqlToBrFloat(vlMes));

    }

    /**
     * Returns at once; the grid fills in later while the user may already interact with it.
     */
    private void preencherTabela(){

        ThreadPreencherTabela thread = new ThreadPreencherTabela();
        thread.start();

    }

    /**
     * Builds the 13 columns: column 0 holds the ficha text and columns 1 to 12 are numeric, headed
     * by the lower-case month names for months 1 to 12.
     */
    private void iniciarTabelaPrincipal(){

        dadosTabela = (EddyTableModel) tblPrincipal.getModel();

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Ficha de despesa");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        dadosTabela.addColumn(c);

        for (byte i=1; i<=12; i++){
            c = new EddyTableModel.Column();
            c.setColumn(Util.getNomeMes(i).toLowerCase());
            c.setAlign(SwingConstants.RIGHT);
            c.setDataType(Types.NUMERIC);
            dadosTabela.addColumn(c);
        }

        tblPrincipal.setModel(dadosTabela);
        tblPrincipal.setFont(new Font("Dialog", Font.PLAIN, 11));

        // One width per column, indexed by the column loop below, so the array must grow if a
        // column is added.
        int[] tamanhoColunas = {300, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};

        // One numeric field and one editor are shared by all month columns; the listener reads the
        // typed text from this field.
        EddyNumericField ed = new EddyNumericField();

        TableCellEditor editorValor = new DefaultCellEditor(ed);
        for (int i=0; i<tblPrincipal.getColumnModel().getColumnCount(); i++){
            tblPrincipal.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblPrincipal.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
            // Column 0 gets no value editor; editing of the month cells is also enabled per cell
            // by the loader thread.
            if (i > 0){
                tblPrincipal.getColumnModel().getColumn(i).setCellEditor(editorValor);
            }
        }

        // When any month edit is committed, the shared field's text is saved under the key in
        // edicao; a cancelled edit saves nothing.
        editorValor.addCellEditorListener(new CellEditorListener() {

            @Override
            public void editingStopped(ChangeEvent e) {

                salvar(ed.getText());

            }

            @Override
            public void editingCanceled(ChangeEvent e) {}

        });
        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        scrlPrincipal = new JScrollPane();
        tblPrincipal = new JTable();
        jLabel4 = new JLabel();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnCancelar = new JButton();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        lblVlCota = new JLabel();
        lblVlMes = new JLabel();

        setLayout(new BorderLayout());

        pnlCorpo.setBackground(new Color(250, 250, 250));

        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));

        // Placeholder model; iniciarTabelaPrincipal takes this instance and adds the columns to
        // it.
        tblPrincipal.setModel(new EddyTableModel());
        tblPrincipal.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                tblPrincipalKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                tblPrincipalKeyReleased(evt);
            }
        });
        tblPrincipal.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                tblPrincipalMouseClicked(evt);
            }
        });
        scrlPrincipal.setViewportView(tblPrincipal);

        jLabel4.setFont(new Font("Dialog", 0, 11));
        jLabel4.setText("Ajuste da cota anual:");

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jSeparator1, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrlPrincipal, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                .addContainerGap())
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel4)
                .addContainerGap(364, Short.MAX_VALUE))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel4)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrlPrincipal, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                .addContainerGap())
        );

        // "Center" and "South" are the BorderLayout constraint strings, so the body fills the
        // panel and the bottom bar sits below it.
        add(pnlCorpo, "Center");

        pnlBaixo.setBackground(new Color(255, 255, 255));

        jSeparator5.setBackground(new Color(238, 238, 238));

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('F');
        btnCancelar.setText("Fechar");
        btnCancelar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCancelarActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Dialog", 0, 11));
        jLabel7.setText("Valor da cota no mês:");

        jLabel8.setFont(new Font("Dialog", 0, 11));
        jLabel8.setText("Saldo da cota no mês:");

        // Both labels start at a zero in the Brazilian decimal format used by parseSqlToBrFloat.
        lblVlCota.setText("0,00");

        lblVlMes.setText("0,00");

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jLabel8)
                    .add(jLabel7))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblVlCota)
                    .add(lblVlMes))
                .addPreferredGap(LayoutStyle.RELATED, 222, Short.MAX_VALUE)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(pnlBaixoLayout.createSequentialGroup()
                        .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel7)
                            .add(lblVlCota))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jLabel8)
                            .add(lblVlMes, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
                    .add(btnCancelar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlBaixo, "South");
    }//GEN-END:initComponents

    /**
     * A click reuses the key-release handler; the handler ignores its event, so passing null
     * works.
     */
    private void tblPrincipalMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblPrincipalMouseClicked
        tblPrincipalKeyReleased(null);//GEN-HEADEREND:event_tblPrincipalMouseClicked
    }//GEN-LAST:event_tblPrincipalMouseClicked

    /**
     * Shows the quota and balance for the selected cell and records its key in edicao for a later
     * save.
     */
    private void tblPrincipalKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tblPrincipalKeyReleased

        // Converting to the model index keeps the month right even after a column header is
        // dragged.
        int coluna = tblPrincipal.convertColumnIndexToModel(tblPrincipal.getSelectedColumn());
        if (coluna != 0){
            // Model columns 1 to 12 are the months, so the model column index is stored as MES,
            // wherever its header was dragged. Column 0 holds the ficha label and is handled by
            // the else branch.
            edicao.setMes(coluna);
            // getSelectedRow is used as an index into chaves; a row that has not loaded yet has no
            // key.
            edicao.setId_ficha((Integer)chaves.get(tblPrincipal.getSelectedRow()));
            double[] vlCota = Funcao.getCotaRcms(acesso.getConexao(), Global.Orgao.id, Global.exercicio, edicao.getId_ficha(), edicao.getMes(), true, null);
            lblVlCota.setText(Util.parseSqlToBrFloat(vlCota[0]));
            // Balance before any new edit equals quota minus vlCota[1], e.g. 1000 - 200 = 800.
            double vlMes =  vlCota[0] - vlCota[1];
            lblVlMes.setText(Util.parseSqlToBrFloat(vlMes));

        }else{
            // Selecting the ficha column clears both labels and leaves edicao unchanged.
            lblVlCota.setText("0,00");
            lblVlMes.setText("0,00");
        }

    }//GEN-LAST:event_tblPrincipalKeyReleased

    private void tblPrincipalKeyPressed(KeyEvent evt) {//GEN-FIRST:event_tblPrincipalKeyPressed

    }//GEN-LAST:event_tblPrincipalKeyPressed

    /**
     * Closing is left to the owner through the callback; the panel itself does nothing else.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed

        if (callback != null){
            callback.acao();
        }

    }//GEN-LAST:event_btnCancelarActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JSeparator jSeparator1;
    private JSeparator jSeparator5;
    private JLabel lblVlCota;
    private JLabel lblVlMes;
    private JPanel pnlBaixo;
    private JPanel pnlCorpo;
    private JScrollPane scrlPrincipal;
    private JTable tblPrincipal;
    // End of variables declaration//GEN-END:variables

}
