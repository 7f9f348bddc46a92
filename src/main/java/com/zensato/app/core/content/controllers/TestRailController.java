/*
 * Retrofit interface for a test-management API: it reads projects, suites, cases, plans and tests,
 * and it creates plans, plan entries and case results. Each constant is an endpoint name, and ids
 * follow it as path segments; for example, getTests(42) requests get_tests/42 relative to the
 * Retrofit base URL.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.model.Case;
import com.zensato.app.core.model.Plan;
import com.zensato.app.core.model.PlanEntry;
import com.zensato.app.core.model.Project;
import com.zensato.app.core.model.Test;
import com.zensato.app.core.model.TestResult;
import com.zensato.app.core.model.TestSuite;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TestRailController {
    String PLAN = "add_plan";
    String PLAN_ENTRY = "add_plan_entry";
    String TESTS = "get_tests";
    String RESULT_FOR_CASE = "add_result_for_case";
    String PROJECT = "get_project";
    String PROJECTS = "get_projects";
    String SUITE = "suite_id";
    String SUITES = "get_suites";
    String CASES = "get_cases";
    String GET_PLAN = "get_plan";

    @GET(TestRailController.PROJECTS)
    Call<List<Project>> getProjects();

    @GET(TestRailController.PROJECT + "/{projectId}")
    Call<Project> getProject(@Path ("projectId") int id);

    @GET(SUITES + "/{projectId}")
    Call<List<TestSuite>> getTestsSuites(@Path("projectId") int projectId);

    @GET(CASES + "/{projectId}&suite_id={suiteId}")
    Call<List<Case>> getCases(@Path("projectId") int projectId,@Path("suiteId") int suiteId);

    @GET(GET_PLAN + "/{planId}")
    Call<Plan> getPlan(@Path("planId") int id);

    @POST(PLAN + "/{projectId}")
    Call<Plan> createPlan(@Path("projectId") int id, @Body Plan plan);

    @POST(PLAN_ENTRY + "/{planId}")
    Call<JSONObject> addTestEntry(@Path("planId") int id, @Body PlanEntry entry);

    @GET(TESTS + "/{runId}")
    Call<List<Test>> getTests(@Path("runId") int runId);

    /**
     * Both ids go into the path, run first and then case, and the result is sent as the request
     * body.
     */
    @POST(RESULT_FOR_CASE + "/{runId}/{caseId}")
    Call<TestResult> addTestResult(@Path("runId") int runId, @Path("caseId") int caseId, @Body TestResult result);
}
