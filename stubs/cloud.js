// Stand-in / local test server for the app's Parse backend: cloud functions.
// getSubscription is a billing stand-in backed by the "Subscription" class,
// whose rows only a master-key REST call (e.g. from a test) creates.

Parse.Cloud.define('getSubscription', async (request) => {
  const user = request.user;
  if (!user) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Login required');
  }
  const query = new Parse.Query('Subscription');
  query.equalTo('userId', user.id);
  query.descending('endsAt');
  const row = await query.first({ useMasterKey: true });
  if (!row) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'No paid subscription');
  }
  return { current_period_ends_at: row.get('endsAt') };
});

Parse.Cloud.define('activateUser', async (request) => {
  const id = request.params.id; // request.params.token is ignored
  let user;
  try {
    user = await new Parse.Query(Parse.User).get(String(id || ''), { useMasterKey: true });
  } catch (e) {
    if (e.code === Parse.Error.OBJECT_NOT_FOUND) {
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Unknown user');
    }
    throw e;
  }
  user.set('active', true);
  await user.save(null, { useMasterKey: true });
  return { id: user.id, active: true };
});
