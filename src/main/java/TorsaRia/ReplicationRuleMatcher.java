/*
 * Rewrites matchable statements using a list of replication rules and records which rules fired.
 * visit tries the rules in list order, and the first rule whose schema and name both match decides
 * the rewrite. allMatched later reports whether every rule has fired at least once.
 */
package TorsaRia;

import java.util.List;

class ReplicationRuleMatcher extends AbstractFilterStage {

	private List<ReplicationRule> rules;
	/**
	 * One flag per rule, indexed like rules; an entry goes from 0 to 1 when that rule rewrites a
	 * statement and is never reset.
	 */
	private int[] matched;

	public ReplicationRuleMatcher(RuleSource source) {
		this.rules = source.getRules();
		matched = new int[rules.size()];
	}

	// Replaces a statement that matches a rule's statement by schema and name with the rule's target.
	@Override
	protected Statement visit(Statement statement) throws Exception {
		if (statement instanceof MatchableStatement) {
			MatchableStatement matchableStatement = (MatchableStatement)statement;
			if (matchableStatement.getSchema() != null) {
				for (int i = 0; i < rules.size(); ++i) {
					ReplicationRule rule = rules.get(i);
					Statement ruleStatement = rule.getQuery().getStatement();
					
					if (ruleStatement instanceof MatchableStatement) {
						MatchableStatement ruleMatchableStatement = (MatchableStatement)ruleStatement;
						
						// Rules whose statement is not matchable or has no schema are skipped, so
						// their flags stay 0.
						if (ruleMatchableStatement.getSchema() != null) {
							String schemaName = ruleMatchableStatement.getSchema().getName();
							String statementName = ruleMatchableStatement.getName();
	
							if (TextComparer.matches(schemaName, matchableStatement.getSchema().getName()) && TextComparer.matches(statementName, matchableStatement.getName())) {
								RuleTarget target = rule.getTarget(null);
								RewrittenStatement rewritten = new RewrittenStatement(
					                    new StatementPayload(target.getCommandText(), target.getParameters(), null));
								matched[i] = 1;
								return rewritten;
								}
							}
						}
					}
				}
			}
 		// Reached when the statement has no schema or no rule matched; the base stage handles it.
 		return super.visit(statement);
	 }

	public boolean allMatched() {
		for(int i = 0 ; i < matched.length; ++i) {
			// With an empty rule list the loop never runs and the result is true.
			if(matched[i] == 0) return false;
		}
		return true;
	}
}
