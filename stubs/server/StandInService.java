/*
 * Stand-in for the app's SOAP web service (the five .asmx services of util.ConfigClass), which
 * cannot be had. It runs on the JDK's own HTTP server on 127.0.0.1, takes SOAP 1.1 calls as
 * util.WebServiceUtil sends them, binds the parameters by name, and answers each method with a
 * JSON text computed from the data file beside it (data.json), as the first property of the
 * response. /images/... answers with a plain placeholder image (project.png).
 *
 * Run: java -cp target/classes:<gson jar> server.StandInService [port] [data folder]
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInService implements HttpHandler {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NS = "http://tempuri.org/";

    /** Which service serves which methods. */
    private static final Map<String, String> SERVICES = new HashMap<String, String>();

    static {
        for (String m : new String[]{"isExistUser", "getUserId"}) {
            SERVICES.put(m, "JsonUserInfoSOA.asmx");
        }
        for (String m : new String[]{"getProjectInfo", "getModelNameFromProject", "getModelVersionInfo"}) {
            SERVICES.put(m, "JsonProjectInfoSOA.asmx");
        }
        for (String m : new String[]{"getDataPriceInfo", "JsongetDataPriceVersion", "JsongetDataPriceVersionInfo"}) {
            SERVICES.put(m, "JsonPriceInfoSOA.asmx");
        }
        for (String m : new String[]{"JsonDataByUPMV", "JsonDataByUPMVSpeak", "JsonReportReads", "JsonReportRead",
                "JsonDataByListCode", "JsonQueryLikeCode", "JsonQueryLikeListName", "JsonQueryLikeListNameNew",
                "JsonListProjectFeatureByName", "JsonSpeechQueryListCodeByName"}) {
            SERVICES.put(m, "JsonReportInfoSOA.asmx");
        }
    }

    static class Data {
        List<User> users;
        List<Project> projects;
    }

    static class User {
        String User_Id, mail, password;
    }

    static class Project {
        String Project_Internal_Id, Project_Name, Descriptions, Image_Address;
        List<String> users;
        /** The bill items of the project: List_Code, List_Name, data_title, List_Unit, Project_Chara... */
        List<Map<String, String>> items;
        List<Model> models;
        /** price type, then price version, then list code to price */
        Map<String, Map<String, Map<String, String>>> prices;
    }

    static class Model {
        String Model_Internal_Id, Model_Name;
        List<Version> versions;
    }

    static class Version {
        String Version_Code, User_Defined_Version;
        List<Report> reports;
    }

    static class Report {
        String Report_Version, data_type;
        /** list code to [quantity, unit price] */
        Map<String, List<String>> rows;
    }

    private final Data data;
    private final byte[] image;
    private static HttpServer running;

    StandInService(File folder) throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(new File(folder, "data.json").toPath()), "UTF-8");
        try {
            data = new Gson().fromJson(reader, Data.class);
        } finally {
            reader.close();
        }
        image = Files.readAllBytes(new File(folder, "project.png").toPath());
    }

    /**
     * Serves on 127.0.0.1:port. Returns false when the port is taken already, as by a stand-in
     * that an earlier caller in the same process started.
     */
    public static boolean start(int port, File folder) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return false;
        }
        server.createContext("/", new StandInService(folder));
        server.start();
        running = server;
        return true;
    }

    /** Stops the stand-in that start() began, so that calls get no reply. */
    public static void stop() {
        running.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8731;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server");
        if (!start(port, folder)) {
            throw new BindException("port " + port + " is taken");
        }
        System.out.println("stand-in web service on http://127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                reply(exchange, 200, "image/png", image);
                return;
            }
            Element call = firstElement(parse(exchange).getElementsByTagNameNS(ENV, "Body").item(0));
            String method = call == null ? null : call.getLocalName();
            if (method == null || !path.endsWith("/" + SERVICES.get(method))) {
                fault(exchange, "no method " + method + " at " + path);
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    p.put(n.getLocalName(), n.getTextContent());
                }
            }
            String result = new Gson().toJson(answer(method, p));
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                    + "\"><soap:Body><" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>"
                    + escape(result) + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
            reply(exchange, 200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
        } catch (Exception e) {
            fault(exchange, String.valueOf(e));
        }
    }

    Object answer(String method, Map<String, String> p) {
        if (method.equals("isExistUser")) {
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("isExist", user(p) != null);
            return r;
        }
        if (method.equals("getUserId")) {
            User user = user(p);
            Map<String, Object> r = new LinkedHashMap<String, Object>();
            r.put("intUserId", user == null ? 0 : Integer.parseInt(user.User_Id));
            return r;
        }
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        if (method.equals("getProjectInfo")) {
            for (Project project : data.projects) {
                if (project.users.contains(p.get("intUserId"))) {
                    out.add(row("Project_Name", project.Project_Name, "Project_Internal_Id", project.Project_Internal_Id,
                            "Descriptions", project.Descriptions, "Image_Address", project.Image_Address));
                }
            }
            return out;
        }
        if (method.startsWith("getModel")) {
            Project project = project(p.get("intProjectId"), null);
            for (Model model : project == null ? new ArrayList<Model>() : project.models) {
                if (method.equals("getModelNameFromProject")) {
                    out.add(row("Model_Name", model.Model_Name, "Model_Internal_Id", model.Model_Internal_Id));
                } else if (model.Model_Internal_Id.equals(p.get("intModelId"))) {
                    for (Version version : model.versions) {
                        out.add(row("Version_Code", version.Version_Code,
                                "User_Defined_Version", version.User_Defined_Version));
                    }
                }
            }
            return out;
        }
        if (method.contains("Price")) {
            return prices(method, p);
        }
        return reports(method, p, project(p.get("Project_Id"), p.get("User_Id")));
    }

    private List<Map<String, String>> prices(String method, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        Project project = project(p.get("strProjectId"), null);
        Map<String, Map<String, String>> versions = project == null ? null : project.prices.get(p.get("strPriceType"));
        if (versions == null) {
            return out;
        }
        if (method.equals("JsongetDataPriceVersion")) {
            for (String version : versions.keySet()) {
                out.add(row("price_Version", version));
            }
            return out;
        }
        String version = p.get("strPriceVersion");
        if (method.equals("getDataPriceInfo")) {
            // without a version, the newest one
            for (String v : versions.keySet()) {
                version = v;
            }
        }
        Map<String, String> listPrices = versions.get(version);
        for (Map<String, String> item : project.items) {
            if (listPrices != null && listPrices.containsKey(item.get("List_Code"))) {
                out.add(row("project_name", project.Project_Name, "data_type", p.get("strPriceType"),
                        "data_title", item.get("data_title"), "list_code", item.get("List_Code"),
                        "list_price", listPrices.get(item.get("List_Code")), "list_name", item.get("List_Name")));
            }
        }
        return out;
    }

    private List<Map<String, String>> reports(String method, Map<String, String> p, Project project) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        if (project == null) {
            return out;
        }
        if (method.startsWith("JsonQueryLike") || method.endsWith("ByName")) {
            Set<String> seen = new LinkedHashSet<String>();
            for (Map<String, String> item : project.items) {
                String code = item.get("List_Code"), name = item.get("List_Name");
                if (method.equals("JsonQueryLikeCode")) {
                    if (code.contains(p.get("LikeCode")) && seen.add(code)) {
                        out.add(row("List_Code", code));
                    }
                } else if (method.startsWith("JsonQueryLike")) {
                    if (name.contains(p.get("LikeName")) && seen.add(name)) {
                        out.add(row("List_Name", name));
                    }
                } else if (name.equals(p.get("LikeName"))) {
                    out.add(row("List_Code", code, "List_Name", name, "Project_Chara", item.get("Project_Chara")));
                }
            }
            return out;
        }
        if (method.equals("JsonReportRead")) {
            Report a = report(project, p.get("Model_IdA"), p.get("Version_IdA"), p.get("List_LevelA"));
            Report b = report(project, p.get("Model_IdB"), p.get("Version_IdB"), p.get("List_LevelB"));
            for (Map<String, String> item : project.items) {
                String code = item.get("List_Code");
                List<String> rowA = a == null ? null : a.rows.get(code);
                List<String> rowB = b == null ? null : b.rows.get(code);
                if (rowA != null || rowB != null) {
                    out.add(row("List_Code", code, "List_Name", item.get("List_Name"),
                            "Unit_PriceA", at(rowA, 1), "Unit_PriceB", at(rowB, 1),
                            "List_QuantitA", at(rowA, 0), "List_QuantitB", at(rowB, 0),
                            "Total_PriceA", total(rowA), "Total_PriceB", total(rowB)));
                }
            }
            return out;
        }
        for (Model model : project.models) {
            for (Version version : model.versions) {
                boolean chosen = model.Model_Internal_Id.equals(p.get("Model_Id"))
                        && version.Version_Code.equals(p.get("Version_Id"));
                for (Report report : version.reports) {
                    if (method.equals("JsonDataByListCode")) {
                        List<String> r = report.rows.get(p.get("List_Code"));
                        if (r != null) {
                            out.add(row("Model_Name", model.Model_Name, "Version_Id", version.Version_Code,
                                    "Price_Type", report.data_type, "Unit_Price", r.get(1), "List_Quantit", r.get(0),
                                    "Total_Price", total(r), "Remark", "报表版本" + report.Report_Version,
                                    "List_Name", item(project, p.get("List_Code")).get("List_Name")));
                        }
                    } else if (chosen && method.equals("JsonReportReads")) {
                        if (report.Report_Version.equals(p.get("Report_Version"))) {
                            for (Map<String, String> item : project.items) {
                                List<String> r = report.rows.get(item.get("List_Code"));
                                if (r != null) {
                                    Map<String, String> line = new LinkedHashMap<String, String>(item);
                                    line.remove("data_title");
                                    line.put("List_Level", report.Report_Version);
                                    line.put("List_Quantit", r.get(0));
                                    line.put("Price_Type", report.data_type);
                                    line.put("Unit_Price", r.get(1));
                                    line.put("Total_Price", total(r));
                                    out.add(line);
                                }
                            }
                        }
                    } else if (chosen && method.equals("JsonDataByUPMVSpeak")) {
                        out.add(row("Report_Version", report.Report_Version, "data_type", report.data_type));
                    } else if (chosen && method.equals("JsonDataByUPMV")) {
                        BigDecimal sum = BigDecimal.ZERO;
                        for (List<String> r : report.rows.values()) {
                            sum = sum.add(new BigDecimal(total(r)));
                        }
                        out.add(row("Model_Name", model.Model_Name, "Report_Version", report.Report_Version,
                                "data_type", report.data_type, "price_sum", sum.toPlainString()));
                    }
                }
            }
        }
        return out;
    }

    private User user(Map<String, String> p) {
        for (User user : data.users) {
            if (user.mail.equals(p.get("strUserMailAddress")) && user.password.equals(p.get("strPassword"))) {
                return user;
            }
        }
        return null;
    }

    /** The project of that id, when the user (if one is named) may see it. */
    private Project project(String id, String userId) {
        for (Project project : data.projects) {
            if (project.Project_Internal_Id.equals(id) && (userId == null || project.users.contains(userId))) {
                return project;
            }
        }
        return null;
    }

    private static Map<String, String> item(Project project, String code) {
        for (Map<String, String> item : project.items) {
            if (item.get("List_Code").equals(code)) {
                return item;
            }
        }
        return new HashMap<String, String>();
    }

    private static Report report(Project project, String modelId, String versionId, String reportVersion) {
        for (Model model : project.models) {
            for (Version version : model.versions) {
                for (Report report : version.reports) {
                    if (model.Model_Internal_Id.equals(modelId) && version.Version_Code.equals(versionId)
                            && report.Report_Version.equals(reportVersion)) {
                        return report;
                    }
                }
            }
        }
        return null;
    }

    private static String at(List<String> row, int index) {
        return row == null ? "" : row.get(index);
    }

    /** Quantity times unit price, to the cent. */
    private static String total(List<String> row) {
        if (row == null) {
            return "";
        }
        return new BigDecimal(row.get(0)).multiply(new BigDecimal(row.get(1)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static Document parse(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(exchange.getRequestBody());
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static void fault(HttpExchange exchange, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        reply(exchange, 500, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
