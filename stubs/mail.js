// Stand-in / local test server for the app's Parse backend: mail adapter.
// Sends nothing; writes each mail (to, subject, text with the link) as a text
// file into $MAIL_DIR (default stubs/.run/mail), one file per mail.
const fs = require('fs');
const path = require('path');

let counter = 0;

module.exports = function fileMailAdapter() {
  const dir = process.env.MAIL_DIR || path.join(__dirname, '.run', 'mail');
  return {
    // parse-server builds the reset / verification texts (with the link)
    // itself when only sendMail is given.
    async sendMail({ to, subject, text }) {
      fs.mkdirSync(dir, { recursive: true });
      const stamp = new Date().toISOString().replace(/[:.]/g, '-');
      counter += 1;
      const file = path.join(dir, `${stamp}-${process.pid}-${counter}.txt`);
      fs.writeFileSync(file, `To: ${to}\nSubject: ${subject}\n\n${text}\n`);
    },
  };
};
