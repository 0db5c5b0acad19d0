// Stand-in / local test server for the app's Parse backend.
// Express app serving parse-server at http://127.0.0.1:1337/parse, data in a
// local PostgreSQL (127.0.0.1:55432, database "ceta"). Started by server.sh.
const path = require('path');
// parse-server's file logs go to .run/logs (read when parse-server loads)
process.env.PARSE_SERVER_LOGS_FOLDER =
  process.env.PARSE_SERVER_LOGS_FOLDER || path.join(__dirname, '.run', 'logs');
const express = require('express'); // installed with parse-server
const { ParseServer } = require('parse-server');

const HOST = '127.0.0.1';
const PORT = 1337;
const SERVER_URL = `http://${HOST}:${PORT}/parse`;

const masterKey = process.env.PARSE_MASTER_KEY;
if (!masterKey) {
  console.error('PARSE_MASTER_KEY is not set (server.sh sets it from .run/master-key)');
  process.exit(1);
}

// No access at all for anyone but the master key.
const NO_ACCESS = {
  find: {}, count: {}, get: {}, create: {}, update: {}, delete: {},
  addField: {}, protectedFields: {},
};

async function ensureSubscriptionClass() {
  const schema = new Parse.Schema('Subscription');
  let existing = null;
  try {
    existing = await schema.get();
  } catch (e) {
    if (e.code !== Parse.Error.INVALID_CLASS_NAME) throw e;
  }
  const fields = (existing && existing.fields) || {};
  if (!fields.userId) schema.addString('userId');
  if (!fields.endsAt) schema.addDate('endsAt');
  schema.setCLP(NO_ACCESS);
  if (existing) await schema.update();
  else await schema.save();
}

async function main() {
  const api = new ParseServer({
    appId: 'ceta-app',
    clientKey: 'ceta-client-key',
    masterKey,
    // masterKeyIps left at its default (loopback only)
    databaseURI: 'postgres://postgres@127.0.0.1:55432/ceta',
    cloud: path.join(__dirname, 'cloud.js'),
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    appName: 'Ceta (local stub)',
    allowClientClassCreation: false,
    emailAdapter: path.join(__dirname, 'mail.js'),
  });
  await api.start();

  const app = express();
  app.use('/parse', api.app); // also routes in-process Parse calls directly

  await ensureSubscriptionClass();

  app.listen(PORT, HOST, (err) => {
    if (err) {
      console.error(err);
      process.exit(1);
    }
    console.log(`stub Parse server on ${SERVER_URL}`);
  });
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
