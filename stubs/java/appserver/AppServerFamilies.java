// Stand-in for the families (the app's unions) of the app's REST server, which can't be had (part "families"):
// the families, each made for its owner by a test's hand (the platform's operators make them; no path of the app
// does); a user's application to join one (family/apply), kept and sent to the family's owner as the system
// notice's approval message (23/232, from the system-notice account over the IM stand-in), which names this
// server's own address (family/apply/audit), where the owner agrees (the applicant joins the family) or rejects it;
// a user's family (family/userFamily) and a family's detail (family/detail). AppServer hands it the paths it does
// not answer itself.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerFamilies {

    /** The IM account of the system notices, whose messages the app lists as "System notice". */
    static final String SYSTEM_NOTICE = "90000985";

    /** An application to join a family: waiting for the owner's answer (status 1), agreed (2) or rejected (3). */
    private static final class Application {
        long familyId;
        long uid;
        int status = 1;
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    /** Each family's name and owner, by its id. */
    private final Map<Long, String> names = new HashMap<>();
    private final Map<Long, Long> owners = new HashMap<>();
    /** The family each member is in (an owner in their own). */
    private final Map<Long, Long> familyOf = new HashMap<>();
    private final List<Application> applications = new ArrayList<>();
    private final Gson gson = new Gson();

    AppServerFamilies(Map<Long, AppServer.Account> accountsByUid) {
        this.accountsByUid = accountsByUid;
    }

    /** A test's hand, as the platform's operators make a family for its owner: the new family's id. */
    public synchronized long make(long owner, String name) {
        long id = 1 + names.size();
        names.put(id, name);
        owners.put(id, owner);
        familyOf.put(owner, id);
        return id;
    }

    /** A test's own look: the family a user is in, or null. */
    public synchronized Long familyOf(long uid) {
        return familyOf.get(uid);
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        switch (path) {
            case "family/apply": {
                long familyId = parseLong(q.get("familyId"));
                AppServer.Account applicant = accountsByUid.get(parseLong(q.get("uid")));
                if (!names.containsKey(familyId) || applicant == null) {
                    return error(404, "no such family");
                }
                Application application = new Application();
                application.familyId = familyId;
                application.uid = applicant.uid;
                applications.add(application);
                // the owner's approval message: its text, and the address and parameters that its buttons answer
                String text = applicant.nick + " asks to join " + names.get(familyId)
                        + (q.get("content") == null ? "" : ": " + q.get("content"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("state", 1);
                info.put("layout", gson.toJson(Map.of("title", Map.of("content", "Family application"),
                        "contents", List.of(Map.of("content", text)))));
                info.put("url", AppServer.address() + "family/apply/audit");
                info.put("params", Map.of("applyId", String.valueOf(applications.size())));
                NimCore.sendFrom(SYSTEM_NOTICE, String.valueOf(owners.get(familyId)),
                        gson.toJson(Map.of("first", 23, "second", 232, "data", info)));
                Map<String, Object> sent = ok(null);
                sent.put("message", "application sent");
                return sent;
            }
            case "family/apply/audit": {
                // the owner's answer: index 1 agrees, 0 rejects; an application already answered is out of date (4)
                int id = (int) parseLong(q.get("applyId"));
                if (id < 1 || id > applications.size()) {
                    return error(404, "no such application");
                }
                Application application = applications.get(id - 1);
                if (owners.get(application.familyId) != parseLong(q.get("uid"))) {
                    return error(403, "only the family's owner answers its applications");
                }
                if (application.status == 1) {
                    application.status = "1".equals(q.get("index")) ? 2 : 3;
                    if (application.status == 2) familyOf.put(application.uid, application.familyId);
                    return ok(Map.of("status", application.status));
                }
                return ok(Map.of("status", 4));
            }
            case "family/userFamily": {
                Long id = familyOf.get(parseLong(q.get("uid")));
                return ok(id == null ? null : family(id));
            }
            case "family/detail": {
                long id = parseLong(q.get("familyId"));
                return names.containsKey(id) ? ok(family(id)) : error(404, "no such family");
            }
            default:
                return null;
        }
    }

    /** A family as FamilyInfo reads it. */
    private Map<String, Object> family(long id) {
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("familyId", String.valueOf(id));
        family.put("familyName", names.get(id));
        family.put("memberCount", familyOf.values().stream().filter(f -> f == id).count());
        return family;
    }
}
