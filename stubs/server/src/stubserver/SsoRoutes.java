/*
 * Part of the stub server: a small replacement for the app's servers, for runs and tests on this
 * machine. A plain sign-in stand-in for the TCP single sign-on host under /sso/ (JWKS with a key
 * made at start, SSO-domain check, a login page that reads the encrypted user name from the app's
 * JWT and checks the seed password, auth code to access token, user info, logout) and for the
 * company SAML login page under /includes/saml/.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import javax.crypto.Cipher;

final class SsoRoutes {

    private final StubServer s;
    private final Store st;
    private final KeyPair keys;

    SsoRoutes(StubServer s) {
        this.s = s;
        this.st = s.st();
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        s.open("GET", "/sso/.well-known/jwks.json", r -> {
            RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
            return Http.Reply.json(Json.obj("keys", Json.arr(Json.obj("kty", "RSA", "use", "enc", "alg", "RSA-OAEP-256",
                    "kid", "stub-sso-1", "n", b64url(pub.getModulus()), "e", b64url(pub.getPublicExponent())))));
        });
        s.open("POST", "/sso/api/auth/is-sso-domain", r -> {
            String input = Json.str(r.jsonObj(), "usernameOrDomain", "").toLowerCase();
            String domain = input.contains("@") ? input.substring(input.indexOf('@') + 1) : input;
            boolean sso = false;
            for (JsonObject c : st.all("companies")) sso |= Json.containsString(Json.a(c, "sso_domains"), domain);
            return Http.Reply.json(Json.obj("isSsoDomain", sso));
        });
        s.open("GET", "/sso/login", this::loginPage);
        s.open("POST", "/sso/login", this::login);
        s.open("GET", "/sso/Home/LoginSuccessful", r -> Http.Reply.html("<html><body><p>Signed in.</p></body></html>"));
        s.open("GET", "/sso/Home/LoginFailed", r -> Http.Reply.html("<html><body><p>Sign-in failed: "
                + esc(r.f("error", "")) + "</p></body></html>"));
        s.open("POST", "/sso/api/auth/_getaccesstoken", r -> {
            JsonObject code = st.sessions.remove("ssocode:" + Json.str(r.jsonObj(), "authCode", ""));
            if (code == null) return Http.Reply.json(400, Json.obj("error", "invalid_grant", "message", "The code is not valid"));
            String token = Store.token();
            st.sessions.put("sso:" + token, Json.obj("employee", Json.lng(code, "employee")));
            return Http.Reply.json(Json.obj("accessToken", token));
        });
        s.open("GET", "/sso/api/userinfo", r -> {
            JsonObject session = bearer(r);
            if (session == null) return Http.Reply.json(401, Json.obj("error", "unauthorized"));
            JsonObject t = Json.o(st.employee(Json.lng(session, "employee")), "tcp");
            return Http.Reply.json(Json.obj("tcpEmployeeId", Json.str(t, "userId"), "tcpPin", Json.str(t, "pin"),
                    "salesforceCustomerId", Json.str(t, "customerId"), "tcpCompanyNumber", String.valueOf(Json.lng(t, "companyId")),
                    "companyNamespace", Json.str(t, "namespace")));
        });
        s.open("POST", "/sso/api/auth/logout", r -> {
            String auth = r.header("authorization");
            if (auth != null && auth.startsWith("Bearer ")) st.sessions.remove("sso:" + auth.substring(7).trim());
            return Http.Reply.json(new JsonObject());
        });
        s.open("GET", "/includes/saml", r -> Http.Reply.html(form("/includes/saml/", "", "", "")));
        s.open("POST", "/includes/saml", this::saml);
        s.open("GET", "/includes/saml/done", r -> Http.Reply.html("<html><body><p>Signed in.</p></body></html>"));
    }

    private static String b64url(BigInteger v) {
        byte[] bytes = v.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) bytes = java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private JsonObject bearer(Http.Req r) {
        String auth = r.header("authorization");
        return auth == null || !auth.startsWith("Bearer ") ? null : st.sessions.get("sso:" + auth.substring(7).trim());
    }

    /** The e-mail the app put in its JWT: the "data" claim, RSA-encrypted with the JWKS key. */
    String emailFromJwt(String jwt) {
        try {
            String[] parts = jwt.split("\\.");
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String data = Json.str(claims, "data", "").replace('-', '+').replace('_', '/');
            Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String form(String action, String email, String success, String fail) {
        return "<html><body><form method=\"post\" action=\"" + action + "\">"
                + "<input name=\"username\" type=\"email\" value=\"" + esc(email) + "\">"
                + "<input name=\"password\" type=\"password\">"
                + "<input type=\"hidden\" name=\"success\" value=\"" + esc(success) + "\">"
                + "<input type=\"hidden\" name=\"fail\" value=\"" + esc(fail) + "\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    private Http.Reply loginPage(Http.Req r) {
        String email = r.has("username") ? emailFromJwt(r.f("username")) : "";
        return Http.Reply.html(form("/sso/login", email, r.f("success", s.baseUrl() + "sso/Home/LoginSuccessful"),
                r.f("fail", s.baseUrl() + "sso/Home/LoginFailed")));
    }

    private static String withParam(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private Http.Reply login(Http.Req r) {
        JsonObject e = AuthRoutes.findLogin(st, r.f("username"));
        String fail = r.f("fail", s.baseUrl() + "sso/Home/LoginFailed");
        if (e == null || !e.has("tcp") || !r.f("password", "").equals(Json.str(e, "password"))) {
            return Http.Reply.redirect(withParam(fail, "error", "Invalid email or password"));
        }
        String code = Store.token();
        st.sessions.put("ssocode:" + code, Json.obj("employee", Json.lng(e, "id")));
        return Http.Reply.redirect(withParam(r.f("success", s.baseUrl() + "sso/Home/LoginSuccessful"), "authCode", code));
    }

    private Http.Reply saml(Http.Req r) {
        JsonObject e = AuthRoutes.findLogin(st, r.f("username"));
        if (e == null || !r.f("password", "").equals(Json.str(e, "password"))) {
            return Http.Reply.html(form("/includes/saml/", r.f("username", ""), "", "") + "<p>Invalid email or password</p>");
        }
        String token = Store.token();
        st.accessTokens.put(token, Json.lng(e, "id"));
        return Http.Reply.redirect(s.baseUrl() + "includes/saml/done?token=" + token + "&userid=" + Json.lng(e, "id"));
    }
}
