<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html lang="en">
<head>
  <meta charset="UTF-8">
  <title>Account setup</title>
</head>
<body>
  <h1>Set up the first account</h1>
  <form method="post" action="<%= request.getContextPath() %>/accountSetupAction">
    <p><label>User name <input type="text" name="username" required></label></p>
    <p><label>First name <input type="text" name="firstname"></label></p>
    <p><label>Last name <input type="text" name="lastname"></label></p>
    <p><label>E-mail <input type="email" name="email"></label></p>
    <p><label>Password <input type="password" name="password" required></label></p>
    <p><label>Confirm the password <input type="password" name="password2" required></label></p>
    <p>
      <button type="submit" name="setupbutton" value="setup">Create the account</button>
      <button type="submit" name="setupbutton" value="skipform" formnovalidate>Skip</button>
    </p>
  </form>
</body>
</html>
