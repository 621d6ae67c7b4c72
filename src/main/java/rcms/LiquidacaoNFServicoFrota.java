/*
 * Copies the service items of an invoice into fleet maintenance records. Each vehicle plate on the
 * invoice gets one FROTA_MANUTENCAO2 header, and each invoice item gets one FROTA_MANUTENCAO_ITEM2
 * row. salvaUpdate drives the whole run: it reads the invoice id, purchase id, exercise and date
 * from the form held in liquidacaoNFServicoCad, then calls the private lookup, insert and update
 * helpers for each plate. A later run finds headers again by purchase, year, organ and cleaned
 * plate, and finds items by the invoice item id they store, so it can update existing rows and add
 * only what is missing. Most helpers catch SQLException themselves, report it through Util.erro
 * and return 0 or false, so one failed plate or item does not stop the others.
 */
package rcms;

import componente.Acesso;
import componente.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class LiquidacaoNFServicoFrota {

    /**
     * Used only for the id generators and for getMatrizPura; every other query runs on the
     * connection field.
     */
    private final Acesso acesso;
    private final LiquidacaoNFServicoCad liquidacaoNFServicoCad;
    private final LiquidacaoNFServicoItem liquidacaoNFServicoItem;
    /**
     * Organ filter for the supplier lookup and for every header lookup; the header insert writes
     * Global.Orgao.id into ID_ORGAO instead.
     */
    private final String idOrgao;
    private final Connection connection;

    /**
     * Only stores its arguments. No query runs and no form field is read until salvaUpdate is
     * called.
     */
    public LiquidacaoNFServicoFrota(
            Acesso acesso,
            LiquidacaoNFServicoCad liquidacaoNFServicoCad,
            LiquidacaoNFServicoItem liquidacaoNFServicoItem,
            String idOrgao,
            Connection connection) {
        this.acesso = acesso;
        this.connection = connection;
        this.liquidacaoNFServicoCad = liquidacaoNFServicoCad;
        this.idOrgao = idOrgao;
        this.liquidacaoNFServicoItem = liquidacaoNFServicoItem;
    }

    //MÉTODOS DO SISTEMA FROTA
    public void salvaUpdate() throws SQLException {

        // Gets the supplier, the purchase and the exercise, then runs one grouped query over the
        // invoice items. It then picks one of two paths: insert every plate fresh, or handle each
        // plate on its own. Nothing here reads a return value from the form beyond these texts, so
        // the form must hold the saved invoice id, purchase id, exercise and date before the call.
        try {
            // Looked up once and shared by every plate; it is 0 when no purchase row matches the
            // form's exercise and idOrgao.
            int idFornecedor = buscarFornecedor(Util.extrairInteiro(liquidacaoNFServicoCad.getTxtIdCompra().getText()));
            String notaFical = liquidacaoNFServicoCad.getTxtNotaFiscal().getText();
            // The same purchase field is parsed again; salvarFrotaManutencao later binds its raw
            // text instead of this int.
            int idCompra = Util.extrairInteiro(liquidacaoNFServicoCad.getTxtIdCompra().getText());
            int exercicio = Util.extrairInteiro(liquidacaoNFServicoCad.txtExercicio.getText());
            String placa = null;
            String kmAtual = null;
            // Gives one row per distinct PLACA_VEICULO on the invoice, with the highest KM_ATUAL
            // among that plate's items. For example, three items on two plates give two rows. The
            // LEFT JOINs keep items that have no destination or expense item.
            String sql = "SELECT MAX(I.KM_ATUAL), I.PLACA_VEICULO\n"
                    + "FROM RCMS_NF_SERVICO_ITEM I\n"
                    + "LEFT JOIN ESTOQUE_DESTINO E ON E.ID_DESTINO = I.ID_DESTINO\n"
                    + "LEFT JOIN FROTA_DESPESA_ITEM F ON F.ID_DESPESA_ITEM = I.ID_DESPESA_ITEM\n"
                    + " WHERE I.ID_RCMS_NF_SERVICO = ?\n"
                    + "GROUP BY I.PLACA_VEICULO";
            PreparedStatement s = connection.prepareStatement(sql);
            // The invoice id is bound as text from the form; calcularValor and the per-plate item
            // queries read the same field.
            s.setString(1, liquidacaoNFServicoCad.getTxtid().getText());
            ResultSet rs = s.executeQuery();

            // Decided once for the whole purchase. When no header exists yet for this purchase,
            // year and idOrgao, every plate gets a new header. Otherwise each plate is checked on
            // its own in the else branch.
            if (!verificaExisteOfFrota(idCompra, exercicio)) {

                while (rs.next()) {
                    // Keeps only letters, digits and commas, so "ABC-1234" becomes "ABC1234". The
                    // cleaned value is used for fleet lookups and inserts, while invoice items are
                    // read by the stored plate. A null plate from the grouped row is skipped.
                    String placaNF = rs.getString(2);
                    if (placaNF == null) {
                        continue;
                    }
                    placa = placaNF.replaceAll("[^,a-zA-Z0-9]", "");
                    kmAtual = rs.getString(1);
                    // The vehicle id is 0 when the cleaned plate is not in FROTA_VEICULO, and the
                    // header is still inserted with that 0. The value is summed by the stored,
                    // uncleaned plate, which matches how the invoice items are filtered.
                    int idManutencao = salvarFrotaManutencao(placa, notaFical, kmAtual, buscarVeiculo(placa), idFornecedor, calcularValor(placaNF));

                    // A 0 here means the header insert failed, so no items are attached to a
                    // header that was never written.
                    if (idManutencao != 0) {
                        // This item query filters by plate and by invoice id.
                        String sqlItem = "SELECT I.ID_RCMS_NF_SERVICO_ITEM,\n"
                                + " I.QUANTIDADE,\n"
                                + " I.DESCRICAO,\n"
                                + " I.VALOR,\n"
                                + " I.ID_DESPESA_ITEM,\n"
                                + " I.UNIDADE\n"
                                + " FROM RCMS_NF_SERVICO_ITEM I\n"
                                + " WHERE I.PLACA_VEICULO = " + Util.quotarStr(placaNF)
                                + " AND I.ID_RCMS_NF_SERVICO = " + Util.quotarStr(liquidacaoNFServicoCad.getTxtid().getText());
                        Statement s2 = connection.createStatement();
                        ResultSet rs2 = s2.executeQuery(sqlItem);
                        while (rs2.next()) {

                            // ID_DESPESA_ITEM becomes the fleet item's ID_DESPESA. The invoice
                            // item id is stored with it, which is what verificaExisteItem and
                            // buscarIdManutencaoItem look for on later runs.
                            salvarFrotaManutencaoItem(idManutencao,
                                    rs2.getString("QUANTIDADE"),
                                    rs2.getDouble("VALOR"),
                                    rs2.getString("UNIDADE"),
                                    rs2.getString("DESCRICAO"),
                                    rs2.getInt("ID_DESPESA_ITEM"),
                                    rs2.getInt("ID_RCMS_NF_SERVICO_ITEM"));
                        }

                    }
                }
            } else {

                // The purchase already has at least one header. Plates without a header get a
                // header and items, just as in the first branch. Plates that have one are
                // refreshed in place.
                while (rs.next()) {
                    String placaNF = rs.getString(2);
                    if (placaNF == null) {
                        continue;
                    }
                    // Compared using the cleaned plate, because headers store PLACA_VEICULO in
                    // that form.
                    if (!verificaExistePlacaFrota(idCompra, rs.getString(2).replaceAll("[^,a-zA-Z0-9]", ""), exercicio)) {
                        
                        placa = rs.getString(2).replaceAll("[^,a-zA-Z0-9]", "");
                        kmAtual = rs.getString(1);
                        
                        int idManutencao = salvarFrotaManutencao(placa, notaFical, kmAtual, buscarVeiculo(placa), idFornecedor, calcularValor(placaNF));
                      
                        if (idManutencao != 0) {
                            String sqlItem = "SELECT I.ID_RCMS_NF_SERVICO_ITEM,\n"
                                    + " I.QUANTIDADE,\n"
                                    + " I.DESCRICAO,\n"
                                    + " I.VALOR,\n"
                                    + " I.ID_DESPESA_ITEM,\n"
                                    + " I.UNIDADE\n"
                                    + " FROM RCMS_NF_SERVICO_ITEM I\n"
                                    + " WHERE I.PLACA_VEICULO = " + Util.quotarStr(placaNF)
                                    + " AND I.ID_RCMS_NF_SERVICO = " + Util.quotarStr(liquidacaoNFServicoCad.getTxtid().getText());
                            Statement s4 = connection.createStatement();
                            ResultSet rs4 = s4.executeQuery(sqlItem);
                            
                            while (rs4.next()) {
                               
                                salvarFrotaManutencaoItem(idManutencao,
                                        rs4.getString("QUANTIDADE"),
                                        rs4.getDouble("VALOR"),
                                        rs4.getString("UNIDADE"),
                                        rs4.getString("DESCRICAO"),
                                        rs4.getInt("ID_DESPESA_ITEM"),
                                        rs4.getInt("ID_RCMS_NF_SERVICO_ITEM"));
                              
                            }
                        }
                    } else {
                       
                        // Existing header: each invoice item either updates the fleet item already
                        // linked to it or is added under this header. No fleet item is deleted
                        // here, even when its invoice item is gone.
                        placa = rs.getString(2).replaceAll("[^,a-zA-Z0-9]", "");
                        kmAtual = rs.getString(1);
                        int idVeiculo = buscarVeiculo(placa);
                        String sqlItem = "SELECT I.ID_RCMS_NF_SERVICO_ITEM,\n"
                                + " I.QUANTIDADE,\n"
                                + " I.DESCRICAO,\n"
                                + " I.VALOR,\n"
                                + " I.ID_DESPESA_ITEM,\n"
                                + " I.UNIDADE\n"
                                + " FROM RCMS_NF_SERVICO_ITEM I\n"
                                + " WHERE I.PLACA_VEICULO = " + Util.quotarStr(placaNF)
                                + " AND I.ID_RCMS_NF_SERVICO = " + Util.quotarStr(liquidacaoNFServicoCad.getTxtid().getText());
                        Statement s3 = connection.createStatement();
                        ResultSet rs3 = s3.executeQuery(sqlItem);

                        while (rs3.next()) {
                            
                            // Any fleet item row that carries this invoice item id counts,
                            // whichever header it sits under.
                            if (verificaExisteItem(rs3.getInt("ID_RCMS_NF_SERVICO_ITEM"))) {
                                
                                // The update also requires the row's header to match the one found
                                // for this purchase, year and plate. An item linked under a
                                // different header is therefore left unchanged and is not re-added
                                // either.
                                updateFrotaManutencaoItem(
                                        buscarIdManutencaoItem(rs3.getInt("ID_RCMS_NF_SERVICO_ITEM")),
                                        rs3.getString("QUANTIDADE"),
                                        rs3.getDouble("VALOR"),
                                        rs3.getString("DESCRICAO"),
                                        rs3.getInt("ID_DESPESA_ITEM"),
                                        rs3.getInt("ID_RCMS_NF_SERVICO_ITEM"), rs3.getString("UNIDADE"), buscarIdManutencao(idCompra, exercicio, placa)
                                );
                            } else {
                                
                                // The header id is looked up again for every item; it stays the
                                // same for all items of one plate.
                                salvarFrotaManutencaoItem(buscarIdManutencao(idCompra, exercicio, placa),
                                        rs3.getString("QUANTIDADE"),
                                        rs3.getDouble("VALOR"),
                                        rs3.getString("UNIDADE"),
                                        rs3.getString("DESCRICAO"),
                                        rs3.getInt("ID_DESPESA_ITEM"),
                                        rs3.getInt("ID_RCMS_NF_SERVICO_ITEM"));
                            }

                        }
                        
                        // Runs after the items. It rewrites the vehicle, the highest km, the
                        // recomputed total, the supplier and the plate. NOTA_FISCAL, DATA,
                        // ID_COMPRA and ANO keep the values from the first insert.
                        updateFrotaManutencao(idVeiculo, kmAtual, calcularValor(placaNF), idFornecedor, placa, buscarIdManutencao(idCompra, exercicio, placa));

                    }
                }

            }

        } catch (SQLException ex) {
            // Only SQLExceptions from the grouped query, from iterating it, or from the per-plate
            // item queries land here, and they end the run for the remaining plates. The helpers
            // catch their own errors.
            Util.erro("Erro ao salvar item frota!", ex);
        }
    }

    /**
     * True when any FROTA_MANUTENCAO_ITEM2 row already links this invoice item. It is false when
     * none does or when the query fails, and in either case the caller inserts a new item.
     */
    private boolean verificaExisteItem(int idRcmsItem) {
        boolean retorno = false;
        try {

            String sql = "SELECT ID_RCMS_NF_SERVICO_ITEM FROM \n"
                    + " FROTA_MANUTENCAO_ITEM2 WHERE ID_RCMS_NF_SERVICO_ITEM = " + idRcmsItem;
            Statement s = connection.createStatement();
            ResultSet rs = s.executeQuery(sql);
            if (rs.next()) {
                rs.getInt(1);
                retorno = true;
            }

        } catch (SQLException ex) {
            Util.erro("Erro ao verificar item rcms_nf_servico_item no sistema frota.", ex);
        }
        return retorno;
    }

    /**
     * Inserts one header and returns its generated id, or 0 on SQLException. ID_COMPRA and ANO are
     * bound from the form's text fields. ID_ORGAO comes from Global.Orgao.id, so later lookups
     * that filter on idOrgao find this row only when the two values agree.
     */
    private int salvarFrotaManutencao(String placa, String notaFiscal, String kmAtual, int idVeiculo, int idFornecedor, double valor) {

        try {

            //SALVA DADOS NA FROTA_MANUTENCAO2
            int idFrotaManutencao = Acesso.generator(acesso.getConexao(), "GEN_FROTA_MANUTENCAO2");
            // The id is drawn from the generator before the insert, through acesso.getConexao()
            // rather than the connection field. DATA is the form's date text passed through
            // Util.brToJavaDate.
            String sql2 = "INSERT INTO FROTA_MANUTENCAO2 (ID_MANUTENCAO2, \n"
                    + "NOTA_FISCAL, \n"
                    + "ID_VEICULO, \n"
                    + "ID_FORNECEDOR, \n"
                    + "KM_ATUAL, \n"
                    + "DATA, \n"
                    + "VALOR, \n"
                    + "ID_ORGAO, \n"
                    + "ID_COMPRA, \n"
                    + "ANO, \n"
                    + "PLACA_VEICULO) VALUES("
                    + idFrotaManutencao + ","
                    + Util.quotarStr(notaFiscal) + ","
                    + idVeiculo + ","
                    + idFornecedor + ","
                    + Util.quotarStr(kmAtual) + ","
                    + Util.quotarStr(Util.brToJavaDate(liquidacaoNFServicoCad.getTxtData().getText())) + ","
                    + valor + ","
                    + Util.quotarStr(Global.Orgao.id) + ","
                    + "?,"
                    + "?,"
                    + Util.quotarStr(placa) + ")";
            System.out.println("SQL para FROTA_MANUTENCAO2: " + sql2);

            PreparedStatement s = connection.prepareStatement(sql2);
            s.setString(1, liquidacaoNFServicoCad.getTxtIdCompra().getText());
            s.setString(2, liquidacaoNFServicoCad.txtExercicio.getText());
            // The id is returned only after the insert succeeds. When the insert throws, the catch
            // returns 0 instead.
            s.executeUpdate();
            return idFrotaManutencao;

        } catch (SQLException ex) {
            Util.erro("Erro ao salvar ", ex);
            return 0;
        }
    }

    /**
     * Inserts one fleet item under idManutencao. Only QUANTIDADE is bound as a parameter, and it
     * is kept as text. tipoServico carries the invoice item's ID_DESPESA_ITEM into ID_DESPESA. A
     * failure is reported and the method returns normally, so the caller goes on to the next item.
     */
    private void salvarFrotaManutencaoItem(int idManutencao, String quantidade, double valor, String unidade, String descricao, int tipoServico, int idRcmsNFServicoItem) {
        try {
            int idFrotaManutencaoItem = Acesso.generator(acesso.getConexao(), "GEN_FROTA_MANUTENCAO_ITEM2");
            String sql = "INSERT INTO FROTA_MANUTENCAO_ITEM2 (\n"
                    + " ID_MANUTENCAO_ITEM2, \n"
                    + " ID_MANUTENCAO2, \n"
                    + " QUANTIDADE, \n"
                    + " VALOR, \n"
                    + " DESCRICAO, \n"
                    + " UNIDADE, \n"
                    + " ID_DESPESA, \n"
                    + " ID_RCMS_NF_SERVICO_ITEM\n"
                    + ") VALUES(\n"
                    + idFrotaManutencaoItem + ",\n"
                    + idManutencao + ",\n"
                    + "?,\n"
                    + valor + ",\n"
                    + Util.quotarStr(descricao) + ",\n"
                    + Util.quotarStr(unidade) + ",\n"
                    + tipoServico + ",\n"
                    + idRcmsNFServicoItem + ")";
            System.out.println("SQL para FROTA_MANUTENCAO_ITEM2: " + sql);
            PreparedStatement s = connection.prepareStatement(sql);
            s.setString(1, quantidade);
            s.executeUpdate();

        } catch (SQLException ex) {
            Util.erro("Erro ao salvar Item:", ex);
        }
    }

    /**
     * Rewrites the header whose id is idManutencao. When buscarIdManutencao found nothing it
     * passes 0, and then only a row with id 0, if one exists, would change.
     */
    private void updateFrotaManutencao(int idVeiculo, String kmAtual, double valor, int idFornecedor, String placa, int idManutencao) {
        try {

            String sql = "UPDATE FROTA_MANUTENCAO2 SET\n"
                    + " ID_VEICULO = " + idVeiculo + ","
                    + "\n KM_ATUAL = " + Util.quotarStr(kmAtual) + ","
                    + "\n VALOR =  " + valor + ","
                    + "\n ID_FORNECEDOR =  " + idFornecedor + ","
                    + "\n PLACA_VEICULO =  " + Util.quotarStr(placa)
                    + "\n WHERE ID_MANUTENCAO2 = " + idManutencao;
            System.out.println("SQL para update FROTA_MANUTENCAO2: " + sql);
            Statement s = connection.createStatement();
            s.executeUpdate(sql);

        } catch (SQLException ex) {
            Util.erro("Erro ao fazer update da manutenção:", ex);
        }
    }

    /**
     * The WHERE needs the item id, the invoice item id and the header id to agree on the same row.
     * When they do not, executeUpdate changes nothing and no error is raised.
     */
    private void updateFrotaManutencaoItem(int idManutencaoItem, String quantidade, double valor, String descricao, int idDespesa, int idRcmsNFServicoItem, String unidade, int idManutencao) {
        try {
            String sql = "UPDATE FROTA_MANUTENCAO_ITEM2 SET \n\n"
                    + " QUANTIDADE = " + Util.quotarStr(quantidade) + ","
                    + "\n DESCRICAO = " + Util.quotarStr(descricao) + ","
                    + "\n VALOR =  " + valor + ","
                    + "\n UNIDADE =  " + Util.quotarStr(unidade) + ","
                    + "\n ID_DESPESA =  " + idDespesa
                    + "\n WHERE ID_MANUTENCAO_ITEM2 = " + idManutencaoItem
                    + "\n AND ID_RCMS_NF_SERVICO_ITEM = " + idRcmsNFServicoItem
                    + "\n AND ID_MANUTENCAO2 = " + idManutencao;
            System.out.println("SQL para update FROTA_MANUTENCAO2: " + sql);
            Statement s = connection.createStatement();
            s.executeUpdate(sql);

        } catch (SQLException ex) {
            Util.erro("Erro ao fazer update da manutenção:", ex);
        }
    }

    /**
     * Returns the ID_VEICULO of the last row whose PLACA equals the cleaned plate. It returns 0
     * when no row matches or the query fails.
     */
    private int buscarVeiculo(String placa) {
        int idVeiculo = 0;
        try {
            String sql = "SELECT ID_VEICULO FROM FROTA_VEICULO WHERE PLACA = " + Util.quotarStr(placa);
            Statement s = connection.createStatement();
            ResultSet rs = s.executeQuery(sql);
            while (rs.next()) {
                idVeiculo = rs.getInt(1);
            }
        } catch (SQLException ex) {
            Util.erro("Erro ao buscar veiculo: ", ex);
        }
        return idVeiculo;
    }

    /**
     * Returns the supplier of the purchase for the form's exercise and idOrgao. The inner join
     * also requires a FORNECEDOR row in the same organ. The last row wins, and 0 comes back when
     * nothing matches.
     */
    private int buscarFornecedor(int idCompra) {
        int idFornecedor = 0;
        try {
            String sql = " SELECT  C.ID_FORNECEDOR FROM COMPRA C \n"
                    + "  INNER JOIN FORNECEDOR F ON F.ID_FORNECEDOR = C.ID_FORNECEDOR AND F.ID_ORGAO = C.ID_ORGAO \n"
                    + "  WHERE C.ID_COMPRA = " + idCompra + "\n"
                    + "  AND C.ID_EXERCICIO = " + Util.extrairInteiro(liquidacaoNFServicoCad.txtExercicio.getText()) + "\n"
                    + "  AND C.ID_ORGAO = " + Util.quotarStr(idOrgao);

            Statement s = connection.createStatement();
            ResultSet rs = s.executeQuery(sql);
            while (rs.next()) {
                idFornecedor = rs.getInt(1);
            }

        } catch (SQLException ex) {
            Util.erro("Erro ao buscar fornecedor: ", ex);

        }
        return idFornecedor;

    }

    /**
     * Checks whether any header exists for the purchase, idOrgao and year. Each row overwrites the
     * flag, so the last row decides. getInt reads a NULL ID_COMPRA as 0, and a 0 counts as absent.
     */
    private boolean verificaExisteOfFrota(int idCompra, int exercicio) {
        boolean retorno = false;

        try {
            String sql = "SELECT ID_COMPRA\n"
                    + " FROM FROTA_MANUTENCAO2\n"
                    + " WHERE ID_COMPRA = " + idCompra + "\n"
                    + " AND ID_ORGAO = " + Util.quotarStr(idOrgao) + "\n"
                    + " AND ANO = " + exercicio;

            Statement s = connection.createStatement();
            ResultSet rs = s.executeQuery(sql);
            while (rs.next()) {
                Integer id = rs.getInt(1);
                retorno = (id != null && id > 0);
            }

        } catch (SQLException ex) {
            Util.erro("Erro ao buscar of:", ex);
        }
        return retorno;
    }

    /**
     * Checks a single plate of the purchase through acesso.getMatrizPura; any returned row means
     * the plate already has a header. This helper has no catch of its own.
     */
    private boolean verificaExistePlacaFrota(int idCompra, String placa, int exercicio) {
        boolean retorno = false;

        String sql = "SELECT PLACA_VEICULO \n"
                + " FROM FROTA_MANUTENCAO2\n"
                + " WHERE ID_COMPRA = " + idCompra + "\n"
                + " AND ANO = " + exercicio + "\n"
                + " AND ID_ORGAO = " + Util.quotarStr(idOrgao)
                + "\n AND PLACA_VEICULO = " + Util.quotarStr(placa);
        Vector matriz = acesso.getMatrizPura(sql);
        if (matriz.size() > 0) {

            retorno = true;
        }

        return retorno;
    }

    /**
     * Returns the header id for the purchase, year, cleaned plate and idOrgao. The last row wins
     * if several match, and 0 comes back when none does. The int is boxed on return, so callers
     * never receive null.
     */
    private Integer buscarIdManutencao(int idCompra, int exercicio, String placa) {
        int id = 0;
        
        try {
            String sql = "SELECT ID_MANUTENCAO2 \n"
                    + " FROM FROTA_MANUTENCAO2\n"
                    + " WHERE ID_COMPRA = " + idCompra + "\n"
                    + " AND ANO = " + exercicio + "\n"
                    + " AND PLACA_VEICULO = " + Util.quotarStr(placa)
            + "\n AND ID_ORGAO = "
                    + Util.quotarStr(idOrgao);

            Statement s = connection.createStatement();
            ResultSet rs = s.executeQuery(sql);

            while (rs.next()) {
                id = rs.getInt(1);
            }

        } catch (SQLException ex) {
            Util.erro("Erro ao buscar id_manutenção:", ex);
        }
        return id;
    }

    /**
     * Returns the fleet item id linked to this invoice item. The inner join limits it to items
     * whose header row exists. The last row wins, and 0 comes back when none matches or the query
     * fails.
     */
    private Integer buscarIdManutencaoItem(int idRcmsNFServicoItem) {
        int id = 0;
        
        try {
            String sql = "SELECT I.ID_MANUTENCAO_ITEM2    \n"
                    + "FROM FROTA_MANUTENCAO_ITEM2 I \n"
                    + "INNER JOIN FROTA_MANUTENCAO2 M ON M.ID_MANUTENCAO2 = I.ID_MANUTENCAO2 \n"
                    + "WHERE I.ID_RCMS_NF_SERVICO_ITEM = " + idRcmsNFServicoItem;

            Statement s = connection.createStatement();
            ResultSet rs = s.executeQuery(sql);
            while (rs.next()) {
                id = rs.getInt(1);
            }

        } catch (SQLException ex) {
            Util.erro("Erro ao buscar id_manutenção_item2:", ex);
        }
        return id;
    }

    /**
     * Sums quantity times unit value over the invoice items with this stored plate. For example,
     * items 2 × 30.0 and 1 × 45.0 give 105.0. A NULL quantity or value reads as 0 and adds
     * nothing, and 0 also comes back when the query fails.
     */
    private double calcularValor(String placa) {
        double valor = 0;
      
        try {

            String sql = "SELECT I.QUANTIDADE, I.VALOR\n"
                    + " FROM RCMS_NF_SERVICO_ITEM I\n"
                    + " LEFT JOIN ESTOQUE_DESTINO E ON E.ID_DESTINO = I.ID_DESTINO\n"
                    + " LEFT JOIN FROTA_DESPESA_ITEM F ON F.ID_DESPESA_ITEM = I.ID_DESPESA_ITEM\n"
                    + " WHERE I.ID_RCMS_NF_SERVICO = ?\n"
                    + " AND PLACA_VEICULO = ?";

            PreparedStatement s = connection.prepareStatement(sql);
            s.setString(1, liquidacaoNFServicoCad.getTxtid().getText());
            s.setString(2, placa);
            ResultSet rs = s.executeQuery();
            while (rs.next()) {
                // A fractional quantity is kept, so 1.5 × 100.0 counts as 150.0.
                // QUANTIDADE itself is stored as text in the fleet item.
                valor += rs.getDouble(1) * rs.getDouble(2);

            }
           

        } catch (SQLException ex) {
            Util.erro("Erro ao buscar id_manutenção:", ex);
        }
        return valor;
    }
}
